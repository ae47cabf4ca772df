/*
 * Builds the invoice page's view models from an invoice query result and gathers the user's
 * invoice choices for validation, JSON export, analytics and writing back into the order. A
 * "receiptEnd" event carrying a Bundle is turned into an InvoiceRootModel tree (type buttons plus
 * a frame holding way, title, aptitude, receive, gift and content models) and published through
 * data. A "receiptError" event is re-posted on the fragment's channel. Page sections hand their
 * partial results to saveInvoiceData, which merges them into one shared InvoiceSaveInfo.
 * checkAndMat, getSaveJsonData, setConfirmMta and updateCurrentOrderData all read that same
 * object. Every request method goes through the requester created in init(), so init must run
 * before any of them.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceAptitudeSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceConsigneeAac;
import com.jd.lib.settlement.core.entity.invoice.InvoiceContentSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceGeneral;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoData;
import com.jd.lib.settlement.core.entity.invoice.InvoiceReceiveSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceSendSeparateSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceTitleSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceTypeAac;
import com.jd.lib.settlement.core.entity.invoice.InvoiceWaySaveInfo;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.receipt.invoicehelper.InvoiceHelper;
import com.jd.lib.settlement.receipt.model.InvoiceAptitudeModel;
import com.jd.lib.settlement.receipt.model.InvoiceContentModel;
import com.jd.lib.settlement.receipt.model.InvoiceFrameModel;
import com.jd.lib.settlement.receipt.model.InvoiceGiftBuyModel;
import com.jd.lib.settlement.receipt.model.InvoiceInfoModel;
import com.jd.lib.settlement.receipt.model.InvoiceReceiveInfoModel;
import com.jd.lib.settlement.receipt.model.InvoiceRootModel;
import com.jd.lib.settlement.receipt.model.InvoiceTitleModel;
import com.jd.lib.settlement.receipt.model.InvoiceTypeButtonModel;
import com.jd.lib.settlement.receipt.model.InvoiceTypeModel;
import com.jd.lib.settlement.receipt.model.InvoiceWayModel;
import com.jd.lib.settlement.receipt.request.InvoiceRequester;
import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;
import com.jd.lib.settlement.receipt.util.OrderJsonUtils;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.utils.JdStringUtils;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 发票页面数据通信viewmodel
 * 1.请求发票数据
 * 2.保存发票信息 数据同Fragment
 */
public class InvoiceRootViewModel extends BaseInvoiceViewModel<InvoiceRootModel> {
    /**
     * Created in init(), not in the constructor, so it stays null until init has run; all request
     * and progress-bar methods dereference it.
     */
    private InvoiceRequester invoiceController;

    //【数据存储】
    private InvoiceSaveInfo invoiceSaveData;//json存的数据

    //【校验相关】
    private final int INVOICE_TITLE_MIN_LENGTH = 2;// 发票可输入抬头最小长度
    /**
     * Title bounds apply to the trimmed company name: lengths 2 through 100 pass, 1 or 101 fail.
     */
    private final int INVOICE_TITLE_MAX_LENGTH = 100;// 发票可输入抬头最大长度
    /**
     * A minimum only: a trimmed phone of 11 or more characters passes, and its content is not
     * checked for digits.
     */
    private final int INVOICE_RECEIVE_PHONE_LENGTH = 11;//收货人手机号长度
    /**
     * Upper bound on the trimmed delivery address; a 51-character address is rejected.
     */
    private final int INVOICE_RECEIVE_ADDRESS_LENGTH = 50;//收货人详细地址最大长度

    public InvoiceRootViewModel(String key) {
        super(key);
        // Built eagerly so that save, check and MTA calls made before any data arrives still have
        // an object to work with.
        invoiceSaveData = new InvoiceSaveInfo();
    }

    @Override
    protected void init() {
        invoiceController = new InvoiceRequester(getManagerKey());
    }

    /**
     * Fixed name string; the error branch of onEvent posts to a different name,
     * "invoiceFragmentAction".
     */
    public String getActionName() {
        return "invoiceViewModelAction";
    }

    @Override
    public void onEvent(String eventName, Object eventData) {
        super.onEvent(eventName, eventData);
        switch (eventName) {
            //请求结束
            case "receiptEnd":
                // The instanceof test already rejects null, so the explicit null check changes
                // nothing.
                if (eventData != null && eventData instanceof Bundle) {
                    Bundle bundle = (Bundle) eventData;
                    Serializable invoiceInfo = bundle.getSerializable("invoiceInfo");
                    if (invoiceInfo != null && invoiceInfo instanceof InvoiceGeneral) {
                        String productType = bundle.getString("productType");

                        InvoiceGeneral entity = (InvoiceGeneral) invoiceInfo;
                        InvoiceHelper.getInstance();

                        //开始运用新数据结构
                        InvoiceInfoData invoiceInfoData = entity.invoiceInfo;

                        // The root model is published even when invoiceInfoData is null, carrying
                        // only notifyInfos in that case.
                        InvoiceRootModel rootModel = new InvoiceRootModel();
                        if (invoiceInfoData != null) {
                            InvoiceInfoModel invoiceInfoModel = new InvoiceInfoModel();

                            //发票类型
                            InvoiceTypeModel invoiceTypeModel = new InvoiceTypeModel();
                            // The initial capacity of 4 is only a sizing hint; the list grows if
                            // the map has more entries.
                            List<InvoiceTypeButtonModel> modelList = new ArrayList<>(4);
                            Map<String, Object> invoiceTypeMap = invoiceInfoData.invoiceType;
                            if (invoiceTypeMap != null && !invoiceTypeMap.isEmpty()) {
                                Set<Map.Entry<String, Object>> set = invoiceTypeMap.entrySet();
                                // Buttons are created in the order returned by
                                // OrderJsonUtils.sortEntries, not in the map's own iteration
                                // order.
                                Iterator<Map.Entry<String, Object>> iterator = OrderJsonUtils.sortEntries(set).iterator();

                                while (iterator.hasNext()) {
                                    Map.Entry<String, Object> entry = iterator.next();

                                    InvoiceTypeButtonModel invoiceTypeButtonModel = new InvoiceTypeButtonModel();
                                    Object value = entry.getValue();
                                    // Non-string values leave the button text unset, but the
                                    // button is still added if its key parses.
                                    if (value instanceof String) {
                                        invoiceTypeButtonModel.invoiceTypeButtonText = (String) value;
                                    }

                                    // Keys that do not parse to an integer produce no button.
                                    // Types whose details InvoiceHelper cannot find still get a
                                    // button, marked invisible.
                                    Integer id = OrderUtils.parseIntegerValue(entry.getKey());
                                    if (id != null) {
                                        InvoiceTypeAac invoiceTypeAac = InvoiceHelper.getInvoiceType(id, invoiceInfoData);
                                        if (null != invoiceTypeAac) {
                                            invoiceTypeButtonModel.canEdit = invoiceTypeAac.canEdit;
                                            invoiceTypeButtonModel.isVisible = true;
                                            invoiceTypeButtonModel.showMessage = invoiceTypeAac.showMessage;
                                        } else {
                                            invoiceTypeButtonModel.isVisible = false;
                                        }

                                        invoiceTypeButtonModel.id = id;
                                        modelList.add(invoiceTypeButtonModel);
                                    }
                                }
                            }

                            invoiceTypeModel.invoiceType = modelList;
                            invoiceTypeModel.invoiceTypeMsg = invoiceInfoData.invoiceTypeMsg;
                            invoiceTypeModel.selectedInvoiceType = invoiceInfoData.selectedInvoiceType;
                            invoiceTypeModel.productType = productType;
                            //发票框表现
                            InvoiceFrameModel invoiceFrameModel = new InvoiceFrameModel();
                            //发票取票方式
                            InvoiceWayModel invoiceWayModel = new InvoiceWayModel();
                            // -1 means no type is selected. For example, with selectedInvoiceType
                            // -1, normalInvoice null and electroInvoice present, the electronic
                            // list is used. If a selected type has no details, the list stays null
                            // and the way section is hidden.
                            if (invoiceInfoData.selectedInvoiceType != -1) {
                                InvoiceTypeAac invoiceTypeAac = InvoiceHelper.getInvoiceType(invoiceInfoData.selectedInvoiceType, invoiceInfoData);
                                if (null != invoiceTypeAac) {
                                    invoiceWayModel.invoicePutTypeList = invoiceTypeAac.invoicePutTypeList;
                                }
                            } else if (invoiceInfoData.normalInvoice != null) {
                                invoiceWayModel.invoicePutTypeList = invoiceInfoData.normalInvoice.invoicePutTypeList;
                            } else if (invoiceInfoData.electroInvoice != null) {
                                invoiceWayModel.invoicePutTypeList = invoiceInfoData.electroInvoice.invoicePutTypeList;
                            }

                            //发票抬头
                            InvoiceTitleModel invoiceTitleModel = new InvoiceTitleModel();
                            invoiceTitleModel.invoiceTitleMsg = invoiceInfoData.invoiceTitleMsg;
                            invoiceTitleModel.invoiceCodeHelpMsgSwitch = invoiceInfoData.invoiceCodeHelpMsgSwitch;
                            invoiceTitleModel.invoiceCodePrompt = invoiceInfoData.invoiceCodePrompt;
                            invoiceTitleModel.usualInvoiceList = invoiceInfoData.usualInvoiceList;
                            invoiceTitleModel.usualInvoiceCodeList = invoiceInfoData.usualInvoiceCodeList;
                            //发票资质
                            InvoiceAptitudeModel invoiceAptitudeModel = new InvoiceAptitudeModel();
                            //赠品购买
                            InvoiceGiftBuyModel invoiceGiftBuyModel = new InvoiceGiftBuyModel();
                            invoiceGiftBuyModel.giftBuySwitch = invoiceInfoData.giftBuySwitch;
                            //发票详情/发票内容类型
                            InvoiceContentModel invoiceContentModel = new InvoiceContentModel();
                            invoiceContentModel.invoiceContentMsg = invoiceInfoData.invoiceContentMsg;
                            //发票框组装
                            invoiceFrameModel.isInvoiceWayVisible = invoiceWayModel.invoicePutTypeList != null && !invoiceWayModel.invoicePutTypeList.isEmpty();
                            invoiceFrameModel.invoiceWayModel = invoiceWayModel;
                            invoiceFrameModel.invoiceTitleModel = invoiceTitleModel;
                            invoiceFrameModel.invoiceAptitudeModel = invoiceAptitudeModel;
                            // The receive-info model starts empty here; nothing from
                            // invoiceInfoData is copied into it.
                            invoiceFrameModel.invoiceElectroReceiveInfoModel = new InvoiceReceiveInfoModel();
                            invoiceFrameModel.invoiceGiftBuyModel = invoiceGiftBuyModel;
                            invoiceFrameModel.invoiceContentModel = invoiceContentModel;

                            //发票模块组装
                            invoiceInfoModel.invoiceTypeModel = invoiceTypeModel;
                            invoiceInfoModel.invoiceFrameModel = invoiceFrameModel;

                            //发票总模块
                            rootModel.notifyInfos = invoiceInfoData.notifyInfos;
                            rootModel.invoiceInfoModel = invoiceInfoModel;
                            rootModel.data = invoiceInfoData;
                        }

                        // Runs after the block above, so the entity-level notifyInfos always end
                        // up on the root model, replacing the value set from invoiceInfoData.
                        rootModel.notifyInfos = entity.notifyInfos;
                        // Publishes the finished tree to whatever observes data.
                        data.setValue(rootModel);
                    }
                }
                break;
            //请求失败
            case "receiptError":
                // Re-broadcasts the failure as the string "receiptError" on the fragment's action
                // channel of the same manager key.
                SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "receiptError");
                break;
        }
    }


    /**
     * 请求发票数据
     *
     * @param submitOrderProductInfo
     * @param currentOrder
     */
    public void requestInvoiceData(SubmitOrderProductInfo submitOrderProductInfo, NewCurrentOrder currentOrder) {
        // Delegates to the requester; a call before init() dereferences a null controller.
        invoiceController.queryInvoiceData(submitOrderProductInfo, currentOrder);
    }


    /**
     * 加载进度条
     *
     * @param progressBarProvider
     */
    public void setHttpProgressBarListener(InvoiceRequester.ProgressBarProvider progressBarProvider) {
        invoiceController.setProgressBarProvider(progressBarProvider);
    }

    /**
     * 请求专票资质使用规则
     *
     * @param activity
     */
    public void requestInvoiceRuleData(BaseActivity activity) {
        invoiceController.loadInvoiceUseRule(activity);
    }

    /**
     * 请求自定义发票识别码使用规则
     *
     * @param activity
     */
    public void requestInvoiceCodeRuleData(BaseActivity activity) {
        invoiceController.loadInvoiceCodeRule(activity);
    }

    /**
     * 校验发票识别码
     *
     * @param idInvoiceHeaderType
     * @param invoiceCode
     */
    public void requestInvoiceRuleCheck(String idInvoiceHeaderType, String invoiceCode) {
        invoiceController.checkInvoiceCode(idInvoiceHeaderType, invoiceCode);
    }

    /**
     * 各种规则
     */
    public void showInvoiceRuleDialog(Context context, Object data, String title, String listener) {
        // Anything other than a JDJSONObject, or JSON that parses to no entries, shows nothing.
        // The dialog can be dismissed by touching outside it.
        if (data instanceof JDJSONObject) {
            JDJSONObject jsonObject = (JDJSONObject) data;
            List<ListDialogEntity> entities = SettlementOrderUtils.parseDialogEntities(jsonObject);
            if (entities != null && !entities.isEmpty()) {
                JDListDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(context, title, entities, listener);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    /**
     * 发票配送信息，直接沿用订单收货人里的地址信息
     *
     * @param currentOrder
     * @param invoiceTypeAac
     */
    public void updateAddressFromOrder(NewCurrentOrder currentOrder, InvoiceTypeAac invoiceTypeAac) {
        // Does nothing unless both arguments are non-null. Reusing an existing consignee object
        // keeps the fields not overwritten here, such as any phone value, and only the address and
        // name fields are copied from the order.
        if (currentOrder != null && invoiceTypeAac != null) {
            InvoiceConsigneeAac realObj = null;
            if (invoiceTypeAac.currentOrderConsignee != null) {
                realObj = invoiceTypeAac.currentOrderConsignee;
            } else {
                realObj = new InvoiceConsigneeAac();
            }
            realObj.consigneeProvince = currentOrder.getProvinceName();
            realObj.consigneeProvinceId = currentOrder.getIdProvince();
            realObj.consigneeCity = currentOrder.getCityName();
            realObj.consigneeCityId = currentOrder.getIdCity();
            realObj.consigneeAddress = currentOrder.getAddressDetail();
            realObj.consigneeTown = currentOrder.getTownName();
            realObj.consigneeTownId = currentOrder.getIdTown();
            realObj.consigneeCountyId = currentOrder.getIdArea();
            realObj.consigneeCounty = currentOrder.getCountryName();
            realObj.consigneeName = currentOrder.getName();
            invoiceTypeAac.currentOrderConsignee = realObj;
        }
    }

    /***********************存储数据模块**************************/
    public void saveInvoiceData(Object object) {
        // Dispatches on the runtime type of the argument. Null input and unrecognised types are
        // ignored. For an InvoiceSaveInfo only the type id and name are copied, so the other
        // sections already saved survive. The section objects are stored by reference, so later
        // changes to them show up in validation and export. For the separate-send info only its
        // flag is kept.
        if (object != null && invoiceSaveData != null) {
            if (object instanceof InvoiceSaveInfo) {
                InvoiceSaveInfo typeSaveInfo = (InvoiceSaveInfo) object;
                invoiceSaveData.idInvoiceType = typeSaveInfo.idInvoiceType;
                invoiceSaveData.invoiceTypeName = typeSaveInfo.invoiceTypeName;
            } else if (object instanceof InvoiceTitleSaveInfo) {
                InvoiceTitleSaveInfo titleSaveInfo = (InvoiceTitleSaveInfo) object;
                invoiceSaveData.invoiceTitleSaveInfo = titleSaveInfo;

            } else if (object instanceof InvoiceWaySaveInfo) {
                InvoiceWaySaveInfo waySaveInfo = (InvoiceWaySaveInfo) object;
                invoiceSaveData.invoiceWaySaveInfo = waySaveInfo;

            } else if (object instanceof InvoiceReceiveSaveInfo) {
                InvoiceReceiveSaveInfo receiveSaveInfo = (InvoiceReceiveSaveInfo) object;
                invoiceSaveData.invoiceReceiveSaveInfo = receiveSaveInfo;

            } else if (object instanceof InvoiceContentSaveInfo) {
                InvoiceContentSaveInfo contentSaveInfo = (InvoiceContentSaveInfo) object;
                invoiceSaveData.invoiceContentSaveInfo = contentSaveInfo;

            } else if (object instanceof InvoiceAptitudeSaveInfo) {
                InvoiceAptitudeSaveInfo aptitudeSaveInfo = (InvoiceAptitudeSaveInfo) object;
                invoiceSaveData.invoiceAptitudeSaveInfo = aptitudeSaveInfo;

            } else if (object instanceof InvoiceSendSeparateSaveInfo) {
                InvoiceSendSeparateSaveInfo sendSeparateSaveInfo = (InvoiceSendSeparateSaveInfo) object;
                invoiceSaveData.sendSeparate = sendSeparateSaveInfo.isSendSeparate;
            }
        }
    }

    public String getSaveJsonData() {
        // Returns an empty string when nothing is held; otherwise the JSON is built from whatever
        // sections have been saved so far.
        if (invoiceSaveData == null) {
            return "";
        }

        return OrderJsonUtils.buildInvoiceJson(invoiceSaveData);
    }

    /***********************校验模块**************************/
    public boolean checkAndMat(Fragment fragment) {
        // Returns true when validation failed and a toast was shown, and false when the data
        // passed. Callers should proceed only on false.
        if (invoiceSaveData == null)
            return false;

        String checkResult = checkConfirmData(fragment, invoiceSaveData);
        if (!TextUtils.isEmpty(checkResult)) {
            SettlementUiUtils.showCenterToast(checkResult);
            return true;
        }
        return false;
    }

    /**
     * Returns the message of the first failed check, or "" when all pass. Every check is skipped
     * when content info is missing or marks the invoice as not needed. The order is company title,
     * then delivery fields, then the electronic phone and email.
     */
    private String checkConfirmData(Fragment fragment, InvoiceSaveInfo invoiceSaveInfo) {
        if (invoiceSaveInfo.invoiceContentSaveInfo != null && !invoiceSaveInfo.invoiceContentSaveInfo.isNotNeedInvoice) {
            // isCompanyTitleSelected reads the field rather than this parameter; the two are the
            // same object in the only call shown. Example: a company name of " A " trims to "A",
            // whose length 1 is below 2, so the too-short message is returned.
            if (invoiceSaveInfo.invoiceTitleSaveInfo != null && isCompanyTitleSelected()) {
                String titleName = invoiceSaveInfo.invoiceTitleSaveInfo.companyName;
                if (TextUtils.isEmpty(titleName)) {
                    return ResourceUtils.getStringOrEmpty(fragment, R.string.settlement_invoice_empty_input);
                } else {
                    titleName = titleName.trim();
                    if (titleName.length() < INVOICE_TITLE_MIN_LENGTH) {
                        return ResourceUtils.getStringOrEmpty(fragment, R.string.settlement_invoice_input_too_short);
                    } else if (titleName.length() > INVOICE_TITLE_MAX_LENGTH) {
                        return ResourceUtils.getStringOrEmpty(fragment, R.string.settlement_invoice_input_too_long);
                    }
                }
            }

            if (invoiceSaveInfo.invoiceReceiveSaveInfo != null) {
                // Delivery fields are required when the invoice is sent separately or the type id
                // is 2.
                if (invoiceSaveInfo.sendSeparate
                        || invoiceSaveInfo.idInvoiceType == 2) {
                    //名称
                    String receiptName = invoiceSaveInfo.invoiceReceiveSaveInfo.consigneeName;
                    if (TextUtils.isEmpty(receiptName)) {
                        return ResourceUtils.getStringOrEmpty(fragment, R.string.settlement_invoice_put_type_name);
                    }
                    //电话
                    String receiptPhone = invoiceSaveInfo.invoiceReceiveSaveInfo.consigneePhoneReal;
                    // Example: "1380013" trims to 7 characters, which is under 11, so the phone
                    // message is returned. An empty or null phone fails the same way.
                    if (TextUtils.isEmpty(receiptPhone) || (receiptPhone.trim().length() < INVOICE_RECEIVE_PHONE_LENGTH)) {
                        return ResourceUtils.getStringOrEmpty(fragment, R.string.settlement_invoice_put_type_phone);
                    }
                    //详细地址
                    String receiptAddress = invoiceSaveInfo.invoiceReceiveSaveInfo.consigneeAddress;
                    // An address made only of spaces is rejected, as is one longer than 50
                    // characters after trimming.
                    if (TextUtils.isEmpty(receiptAddress) || TextUtils.isEmpty(receiptAddress.trim()) || (receiptAddress.trim().length() > INVOICE_RECEIVE_ADDRESS_LENGTH)) {
                        return ResourceUtils.getStringOrEmpty(fragment, R.string.settlement_invoice_put_type_detail_address);
                    }
                    //省区
                    if (invoiceSaveInfo.invoiceReceiveSaveInfo.consigneeProvinceId <= 0 ||
                            TextUtils.isEmpty(invoiceSaveInfo.invoiceReceiveSaveInfo.area)) {
                        // Reached when the province id is zero or negative, or the area text is
                        // empty.
                        return ResourceUtils.getStringOrEmpty(fragment, R.string.fill_order_address_region_error_hint);
                    }
                }

                //校验电子发票邮箱/手机
                if (invoiceSaveInfo.idInvoiceType == 3) {
                    // For type id 3 the phone is checked even when the delivery block above did
                    // not run, and it uses a different error message.
                    String phoneNum = invoiceSaveInfo.invoiceReceiveSaveInfo.consigneePhoneReal;
                    if (TextUtils.isEmpty(phoneNum) || (phoneNum.trim().length() < INVOICE_RECEIVE_PHONE_LENGTH)) {
                        return ResourceUtils.getStringOrEmpty(fragment, R.string.fill_order_address_mobile_error_hint);
                    }

                    String eleEmail = invoiceSaveInfo.invoiceReceiveSaveInfo.electroInvoiceEmail;
                    // The email is rejected only if it is non-empty, fails the suffix check, and
                    // mHasEmail is false. An empty email passes.
                    if (!TextUtils.isEmpty(eleEmail)
                            && !JdStringUtils.checkEmailWithSuffix(eleEmail)
                            && !invoiceSaveInfo.invoiceReceiveSaveInfo.mHasEmail) {
                        return ResourceUtils.getStringOrEmpty(fragment, R.string.fill_order_address_email_error_hint);
                    }
                }
            }
        }

        return "";
    }

    /**
     * 选中是否为公司抬头
     *
     * @return
     */
    public boolean isCompanyTitleSelected() {
        // A company title means header type 5 on any invoice type other than 2. invoiceSaveData is
        // dereferenced without a null check.
        return invoiceSaveData.invoiceTitleSaveInfo != null
                && invoiceSaveData.invoiceTitleSaveInfo.idInvoiceHeaderType == 5
                && invoiceSaveData.idInvoiceType != 2;
    }

    /***********************MTA部分**************************/

    /**
     * 点击确定 - 打点
     */
    public void setConfirmMta() {

        // Joins underscore-separated segments. Example: type name "X", no way info, title present
        // with type not 2, content needing an invoice, titleIdMat "T", empty invoiceCode, content
        // type 1 and SKU "S" give "X_NULL_T_0_1_S". A null type name is appended as the text
        // "null".
        StringBuilder invoiceParam = new StringBuilder();


        //发票类型
        invoiceParam.append(invoiceSaveData.invoiceTypeName);
        //发票取票方式
        InvoiceWaySaveInfo invoiceWaySaveInfo = invoiceSaveData.invoiceWaySaveInfo;
        if (invoiceWaySaveInfo != null && !TextUtils.isEmpty(invoiceWaySaveInfo.invoicePutTypeContents)) {
            invoiceParam.append("_").append(invoiceWaySaveInfo.invoicePutTypeContents);
        } else {
            invoiceParam.append("_NULL");
        }


        //发票抬头
        InvoiceTitleSaveInfo invoiceTitleSaveInfo = invoiceSaveData.invoiceTitleSaveInfo;
        //发票内容
        InvoiceContentSaveInfo invoiceContentSaveInfo = invoiceSaveData.invoiceContentSaveInfo;

        // When title info is missing, both title segments are left out, so the segment count
        // varies.
        if (invoiceTitleSaveInfo != null) {
            //是否为个人抬头
            if (invoiceSaveData.idInvoiceType == 2) {
                // For type id 2 the title segment is fixed at "_1" whatever titleIdMat holds.
                invoiceParam.append("_1");
            } else if (invoiceContentSaveInfo != null && !invoiceContentSaveInfo.isNotNeedInvoice) {
                // titleIdMat is used only when content info exists and an invoice is needed;
                // otherwise "_NULL" is written.
                invoiceParam.append("_").append(invoiceTitleSaveInfo.titleIdMat);
            } else {
                invoiceParam.append("_NULL");
            }

            //是否为专票
            if (invoiceSaveData.idInvoiceType == 2) {
                InvoiceAptitudeSaveInfo invoiceAptitudeSaveInfo = invoiceSaveData.invoiceAptitudeSaveInfo;
                // A type-2 invoice with no aptitude info adds no segment here at all.
                if (invoiceAptitudeSaveInfo != null) {
                    invoiceParam.append("_").append(invoiceAptitudeSaveInfo.code);
                }
            } else {
                // Marks whether an invoice code was entered: "_1" when non-empty, "_0" when empty
                // or null.
                if (!TextUtils.isEmpty(invoiceTitleSaveInfo.invoiceCode)) {
                    invoiceParam.append("_1");
                } else {
                    invoiceParam.append("_0");
                }
            }
        }

        //发票内容
        if (invoiceContentSaveInfo != null &&
                invoiceSaveData.idInvoiceType != 2) {
            // Type id 2 gets "_NULL" even when content info exists, because its content segments
            // are omitted.
            invoiceParam.append("_").append(invoiceContentSaveInfo.invoiceContentsType);
            invoiceParam.append("_").append(invoiceContentSaveInfo.invoiceContentsMtaSku);
        } else {
            invoiceParam.append("_NULL");
        }


        // Sends the click event named "Neworder_Invoice_Confirm" with the joined string as its
        // parameters.
        InvoiceMtaUtils.sendClickEventWithParams("Neworder_Invoice_Confirm",
                invoiceParam.toString(),
                "",
                "NeworderInvoiceInformation");
    }

    /**
     * 更新currentOrder数据
     */
    public void updateCurrentOrderData(NewCurrentOrder currentOrder) {

        // The type id and name are always overwritten. Each later field is written only when its
        // section was saved, so the order keeps its previous value for any section that was never
        // saved. Throws if currentOrder is null.
        currentOrder.getNewCurrentOrderInvoice().IdInvoiceType = invoiceSaveData.idInvoiceType;
        currentOrder.getNewCurrentOrderInvoice().InvoiceTypeName = invoiceSaveData.invoiceTypeName;

        InvoiceWaySaveInfo invoiceWaySaveInfo = invoiceSaveData.invoiceWaySaveInfo;
        if (invoiceWaySaveInfo != null) {
            // Passed through the setter, unlike the other fields, which are assigned directly.
            currentOrder.getNewCurrentOrderInvoice().setInvoicePutTypeContents(invoiceWaySaveInfo.invoicePutTypeContents);
        }

        InvoiceTitleSaveInfo invoiceTitleSaveInfo = invoiceSaveData.invoiceTitleSaveInfo;

        if (invoiceTitleSaveInfo != null) {
            //如果是专票，把抬头改为个人，其他的根据选择发票抬头的内容
            if (invoiceSaveData.idInvoiceType == 2) {
                // For type id 2 the order's header type is forced to 1, whatever header the title
                // section holds.
                currentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 1;
            } else {
                currentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = invoiceTitleSaveInfo.idInvoiceHeaderType;
            }
        }

        InvoiceContentSaveInfo invoiceContentSaveInfo = invoiceSaveData.invoiceContentSaveInfo;
        if (invoiceContentSaveInfo != null) {
            // Copied for every invoice type, including type 2, unlike the MTA string, which leaves
            // content out for type 2.
            currentOrder.getNewCurrentOrderInvoice().InvoiceContentsType = invoiceContentSaveInfo.invoiceContentsType;
        }
    }
}
