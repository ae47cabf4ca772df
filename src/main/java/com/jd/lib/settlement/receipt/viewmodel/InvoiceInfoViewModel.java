/*
 * Turns an invoice-type payload into the per-section models of the invoice page and publishes them
 * through frameData. onEvent first lets the base class handle the event. For the normal-refresh
 * action it then reads an InvoiceTypeAac and a few flags from a Bundle and copies them into the
 * InvoiceFrameModel held in the inherited data value. The sections filled are delivery way, title,
 * content, electronic and paper receive info, aptitude and gift-buy. Each section model is created
 * only when missing and is otherwise updated in place, so the frame's sub-objects persist across
 * refreshes. Nothing is published unless data already holds a model and the Bundle carries an
 * InvoiceTypeAac under "invoiceType".
 */
package com.jd.lib.settlement.receipt.viewmodel;

import android.os.Bundle;

import com.jd.lib.settlement.core.entity.invoice.ContentMsg;
import com.jd.lib.settlement.core.entity.invoice.InvoiceConsigneeAac;
import com.jd.lib.settlement.core.entity.invoice.InvoiceTypeAac;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.receipt.invoicehelper.InvoiceHelper;
import com.jd.lib.settlement.receipt.model.InvoiceAptitudeModel;
import com.jd.lib.settlement.receipt.model.InvoiceContentModel;
import com.jd.lib.settlement.receipt.model.InvoiceFrameModel;
import com.jd.lib.settlement.receipt.model.InvoiceGiftBuyModel;
import com.jd.lib.settlement.receipt.model.InvoiceInfoModel;
import com.jd.lib.settlement.receipt.model.InvoiceReceiveInfoModel;
import com.jd.lib.settlement.receipt.model.InvoiceTitleModel;
import com.jd.lib.settlement.receipt.model.InvoiceWayModel;
import com.weltetia.sdk.aac.data.BaseLiveData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 填充界面数据
 */
public class InvoiceInfoViewModel extends BaseInvoiceViewModel<InvoiceInfoModel> {

    /**
     * Receives the same InvoiceFrameModel instance that sits inside data's value, once per
     * successful refresh; data itself is not re-set by this class.
     */
    public BaseLiveData<InvoiceFrameModel> frameData = new BaseLiveData<>();

    public InvoiceInfoViewModel(String key) {
        super(key);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "invoiceInfoViewModelAction";
    }

    @Override
    public void onEvent(String action, Object params) {
        // The base class handles every event first; only then does this class check for its own
        // refresh action.
        super.onEvent(action, params);
        switch (action) {
            case "invoiceInfoNormalRefreshAction": {
                // The refresh works on the frame model already stored in data, so an empty data
                // value drops the event without touching frameData.
                if (data != null && data.getValue() != null) {
                    InvoiceFrameModel frameModel = data.getValue().invoiceFrameModel;
                    if (params instanceof Bundle) {
                        Bundle mBundle = (Bundle) params;
                        Serializable serializable = mBundle.getSerializable("invoiceType");
                        if (serializable instanceof InvoiceTypeAac) {
                            InvoiceTypeAac invoiceTypeVo = (InvoiceTypeAac) serializable;
                            // Bundle.getInt and getBoolean fall back to 0 and false when a key is
                            // absent, so a payload without these keys gives type id 0 and a
                            // non-gift order. Every section below copies this one type id, so they
                            // all agree on it.
                            frameModel.invoiceTypeId = mBundle.getInt("invoiceTypeId");
                            frameModel.isGiftBuy = mBundle.getBoolean("isGiftBuy");
                            String vatContentHintMsg = mBundle.getString("VatContentHintMsg");
                            InvoiceHelper.getInstance();
                            //快递&电子票
                            InvoiceWayModel invoiceWayModel = frameModel.invoiceWayModel;
                            // Section models are made only on the first refresh and reused
                            // afterwards, so the frame keeps pointing at the same objects while
                            // their fields are overwritten.
                            if (invoiceWayModel == null) {
                                invoiceWayModel = frameModel.invoiceWayModel = new InvoiceWayModel();
                            }
                            invoiceWayModel.invoiceTypeId = frameModel.invoiceTypeId;
                            invoiceWayModel.orderConsignee = invoiceTypeVo.currentOrderConsignee;
                            invoiceWayModel.invoicePutTypeList = invoiceTypeVo.invoicePutTypeList;
                            //发票抬头
                            InvoiceTitleModel invoiceTitleModel = frameModel.invoiceTitleModel;
                            if (invoiceTitleModel == null) {
                                invoiceTitleModel = frameModel.invoiceTitleModel = new InvoiceTitleModel();
                            }
                            invoiceTitleModel.invoiceTypeId = frameModel.invoiceTypeId;
                            invoiceTitleModel.selectedInvoiceTitle = invoiceTypeVo.selectedInvoiceTitle;
                            invoiceTitleModel.invoiceTitle = invoiceTypeVo.invoiceTitle;
                            invoiceTitleModel.companyName = invoiceTypeVo.companyName;
                            invoiceTitleModel.invoiceCode = invoiceTypeVo.invoiceCode;
                            //发票内容
                            InvoiceContentModel invoiceContentModel = frameModel.invoiceContentModel;
                            if (invoiceContentModel == null) {
                                invoiceContentModel = frameModel.invoiceContentModel = new InvoiceContentModel();
                            }
                            invoiceContentModel.invoiceTypeId = frameModel.invoiceTypeId;
                            // The raw content list is stored first; for type id 2 it is replaced
                            // just below by a narrowed list.
                            invoiceContentModel.newInvoiceContentMsg = invoiceTypeVo.newInvoiceContentMsg;

                            // For invoice type id 2 the content choice is narrowed to one selected
                            // entry with id 1. Example: ids 3, 1, 1 keep only the first id-1
                            // entry, marked selected. A null or empty list, or one without id 1,
                            // gets a new non-editable entry with id 1 and the name 商品明细 instead.
                            if (frameModel.invoiceTypeId == 2) {
                                List<ContentMsg> newInvoiceContentMsgList = new ArrayList<>();
                                List<ContentMsg> contentMsgList = invoiceTypeVo.newInvoiceContentMsg;
                                if (contentMsgList != null && !contentMsgList.isEmpty()) {
                                    for (ContentMsg msg : contentMsgList) {
                                        if (msg != null && msg.id == 1) {
                                            // The flag is set on the payload's own object, not on
                                            // a copy, and the break stops at the first match so at
                                            // most one entry is kept.
                                            msg.isSelected = true;//默认选中
                                            newInvoiceContentMsgList.add(msg);
                                            break;
                                        }
                                    }
                                }
                                if (newInvoiceContentMsgList.isEmpty()) {
                                    ContentMsg msg = new ContentMsg();
                                    msg.isSelected = true;//默认选中
                                    msg.id = 1;
                                    msg.name = "商品明细";
                                    msg.canEdit = false;
                                    newInvoiceContentMsgList.add(msg);
                                }
                                invoiceContentModel.newInvoiceContentMsg = newInvoiceContentMsgList;
                            }

                            // The VAT hint comes from the Bundle, not from the InvoiceTypeAac, so
                            // it is null when the sender leaves out "VatContentHintMsg".
                            invoiceContentModel.vatInvoiceContentMsg = vatContentHintMsg;
                            invoiceContentModel.invContentList = invoiceTypeVo.invContentList;
                            //收票信息
                            //电子
                            InvoiceReceiveInfoModel invoiceElectroReceiveInfoModel = frameModel.invoiceElectroReceiveInfoModel;
                            if (invoiceElectroReceiveInfoModel == null) {
                                invoiceElectroReceiveInfoModel = frameModel.invoiceElectroReceiveInfoModel = new InvoiceReceiveInfoModel();
                            }
                            invoiceElectroReceiveInfoModel.invoiceTypeId = frameModel.invoiceTypeId;
                            // The type value tags this model as the electronic receive block. The
                            // paper block below uses 3, and InvoiceReceiveInfoViewModel uses 1 and
                            // 4 for its separate-sending and gift cases.
                            invoiceElectroReceiveInfoModel.type = 2;
                            invoiceElectroReceiveInfoModel.invoiceConsigneePhone = invoiceTypeVo.invoiceConsigneePhone;
                            // The real phone is passed through
                            // SettlementOrderUtils.decryptIfNeeded with true before it is kept,
                            // while the display phone is copied as given.
                            invoiceElectroReceiveInfoModel.invoiceConsigneePhoneReal = SettlementOrderUtils.decryptIfNeeded(
                                    true,
                                    invoiceTypeVo.invoiceConsigneePhoneReal);
                            invoiceElectroReceiveInfoModel.invoiceConsigneeEmail = invoiceTypeVo.invoiceConsigneeEmail;
                            //纸质
                            InvoiceReceiveInfoModel invoiceVatReceiveInfoModel = frameModel.invoiceVatReceiveInfoModel;
                            // Unlike the other sections, a newly made paper model is attached to
                            // the frame only after it has been filled, at the assignment following
                            // consigneeMap.
                            if (invoiceVatReceiveInfoModel == null) {
                                invoiceVatReceiveInfoModel = new InvoiceReceiveInfoModel();
                            }

                            InvoiceConsigneeAac currentOrderConsignee = invoiceTypeVo.currentOrderConsignee;
                            // showConsignee gathers the payload's flat address fields into one
                            // consignee so it can be merged with the order's current consignee.
                            // The gift section below merges the payload's own consigneeMap against
                            // the same current consignee.
                            InvoiceConsigneeAac showConsignee = new InvoiceConsigneeAac();
                            //显示收票人地址
                            showConsignee.consigneeAddress = invoiceTypeVo.address;
                            showConsignee.consigneeName = invoiceTypeVo.consigneeName;
                            showConsignee.consigneePhone = invoiceTypeVo.phone;
                            showConsignee.consigneePhoneReal = SettlementOrderUtils.decryptIfNeeded(true,invoiceTypeVo.phoneReal);
                            showConsignee.consigneeProvince = invoiceTypeVo.province;
                            showConsignee.consigneeProvinceId = invoiceTypeVo.provinceId;
                            showConsignee.consigneeCity = invoiceTypeVo.city;
                            showConsignee.consigneeCityId = invoiceTypeVo.cityId;
                            showConsignee.consigneeCounty = invoiceTypeVo.county;
                            showConsignee.consigneeCountyId = invoiceTypeVo.countyId;
                            showConsignee.consigneeTown = invoiceTypeVo.town;
                            showConsignee.consigneeTownId = invoiceTypeVo.townId;

                            invoiceVatReceiveInfoModel.type = 3;
                            invoiceVatReceiveInfoModel.consigneeMap = InvoiceHelper.mergeConsigneeAddress(showConsignee, currentOrderConsignee);
                            invoiceVatReceiveInfoModel.invoiceTypeId = frameModel.invoiceTypeId;
                            frameModel.invoiceVatReceiveInfoModel = invoiceVatReceiveInfoModel;
                            //开票资质
                            InvoiceAptitudeModel invoiceAptitudeModel = frameModel.invoiceAptitudeModel;
                            if (invoiceAptitudeModel == null) {
                                invoiceAptitudeModel = frameModel.invoiceAptitudeModel = new InvoiceAptitudeModel();
                            }
                            invoiceAptitudeModel.invoiceTypeId = frameModel.invoiceTypeId;
                            invoiceAptitudeModel.code = invoiceTypeVo.code;
                            invoiceAptitudeModel.companyName = invoiceTypeVo.companyName;
                            invoiceAptitudeModel.regAddr = invoiceTypeVo.regAddr;
                            invoiceAptitudeModel.regBank = invoiceTypeVo.regBank;
                            invoiceAptitudeModel.regBankAccount = invoiceTypeVo.regBankAccount;
                            invoiceAptitudeModel.regPhone = invoiceTypeVo.regPhone;
                            invoiceAptitudeModel.regPhoneReal = invoiceTypeVo.regPhoneReal;
                            //礼品单
                            InvoiceGiftBuyModel invoiceGiftBuyModel = frameModel.invoiceGiftBuyModel;
                            if (invoiceGiftBuyModel == null) {
                                invoiceGiftBuyModel = frameModel.invoiceGiftBuyModel = new InvoiceGiftBuyModel();
                            }
                            invoiceGiftBuyModel.invoiceTypeId = frameModel.invoiceTypeId;
                            // The gift flag is read from the frame, which was just set from the
                            // Bundle, so the frame and the gift section stay in step.
                            invoiceGiftBuyModel.isGiftBuy = frameModel.isGiftBuy;
                            InvoiceConsigneeAac giftConsignee = invoiceTypeVo.consigneeMap;
                            invoiceGiftBuyModel.consigneeMap = InvoiceHelper.mergeConsigneeAddress(giftConsignee, invoiceTypeVo.currentOrderConsignee);

                            // Publishes the filled frame; observers get the instance that data
                            // also holds, so views reading either source see the new values.
                            frameData.setValue(frameModel);
                        }
                    }

                }
            }
            break;
        }
    }

}
