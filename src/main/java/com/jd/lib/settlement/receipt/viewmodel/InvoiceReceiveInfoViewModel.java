/*
 * Keeps the invoice receiver form's state: which consignee and receive type to show, and the
 * values the user types in. Two refresh actions replace the type id, type and consignee in the
 * inherited data model and re-post it. The save methods write name, email, phone, address and area
 * fields into one shared InvoiceReceiveSaveInfo. Every save method ends by posting that whole
 * object to the invoice fragment's event bus under the manager key, so the fragment gets the full
 * accumulated state and not a single field. Tapping the address opens a ReceiptAddressPicker whose
 * listener is given this view model and the activity.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.invoice.InvoiceConsigneeAac;
import com.jd.lib.settlement.core.entity.invoice.InvoiceReceiveSaveInfo;
import com.jd.lib.settlement.receipt.ReceiptAddressPicker;
import com.jd.lib.settlement.receipt.model.InvoiceReceiveInfoModel;
import com.jd.lib.settlement.receipt.model.ReceiveAddress;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;

public class InvoiceReceiveInfoViewModel extends BaseInvoiceViewModel<InvoiceReceiveInfoModel> {

    /**
     * Edit type codes that saveInvoiceReceiveInputData switches on. Any other value saves nothing,
     * but the save info is still posted.
     */
    public final int EDIT_TYPE_NAME = 0x1;//编辑姓名

    public final int EDIT_TYPE_MAIL = 0x2;//编辑邮箱

    public final int EDIT_TYPE_PHONE = 0x3;//编辑手机号

    public final int EDIT_TYPE_ADDRESS = 0x4;//编辑地址

    /**
     * Holds every value entered so far. Fields are overwritten one at a time and are not cleared
     * anywhere in this class, and the whole object is posted after each change.
     */
    public InvoiceReceiveSaveInfo invoiceReceiveSaveInfo = new InvoiceReceiveSaveInfo();

    public BaseLiveData<String> areaTextData = new BaseLiveData<>();//所在地区文本

    public BaseLiveData<String> phoneNumTextData = new BaseLiveData<>();//手机号码显示信息

    /**
     * Used as the picker's starting address when set. When it is null, addressClicked builds one
     * from the current consignee instead.
     */
    AddressGlobal receiveAddressGlobal;//接收信息地址显示

    ReceiveAddress receiveAddressCopy = new ReceiveAddress();

    public InvoiceReceiveInfoViewModel(String key) {
        super(key);
    }

    @Override
    protected void init() {
        // An empty model (no invoice type) keeps the form hidden until a separate-sending refresh
        // fills it.
        data.setValue(new InvoiceReceiveInfoModel());
    }


    public String getActionName() {
        return "invoiceReceiveViewModelAction";
    }

    @Override
    public void onEvent(String action, Object params) {
        super.onEvent(action, params);
        switch (action) {
            case "invoiceWaySeparateViewRefreshAction": {
                if (params instanceof Bundle) {
                    Bundle mBundle = (Bundle) params;
                    Serializable serializable = mBundle.getSerializable("consigneeMap");
                    if (serializable instanceof InvoiceConsigneeAac) {
                        InvoiceConsigneeAac consigneeAac = (InvoiceConsigneeAac) serializable;

                        if (data != null && data.getValue() != null) {
                            InvoiceReceiveInfoModel receiveInfoModel = data.getValue();
                            // Both refresh actions reuse the same model object and replace only
                            // type id, type and consignee before re-posting it. Type 1 marks this
                            // separate-sending case and type 4 the gift case below. A missing
                            // "invoiceTypeId" reads as 0, and without a consignee in the Bundle
                            // nothing changes.
                            receiveInfoModel.invoiceTypeId = mBundle.getInt("invoiceTypeId");
                            receiveInfoModel.type = 1;
                            receiveInfoModel.consigneeMap = consigneeAac;
                            data.setValue(receiveInfoModel);
                        }
                    }
                }
            }
            break;
            //切换礼品单状态
            case "invoiceGiftSeparateViewRefreshAction": {
                if (params instanceof Bundle) {
                    Bundle mBundle = (Bundle) params;
                    Serializable serializable = mBundle.getSerializable("consigneeMap");
                    if (serializable instanceof InvoiceConsigneeAac) {
                        InvoiceConsigneeAac consigneeAac = (InvoiceConsigneeAac) serializable;

                        if (data != null && data.getValue() != null) {
                            InvoiceReceiveInfoModel receiveInfoModel = data.getValue();
                            receiveInfoModel.invoiceTypeId = mBundle.getInt("invoiceTypeId");
                            receiveInfoModel.type = 4;
                            receiveInfoModel.consigneeMap = consigneeAac;
                            data.setValue(receiveInfoModel);
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Joins the four level names in order with no separator. For example, province A, city B,
     * county C and town D give ABCD.
     */
    final String getAreaAddText(AddressGlobal addressGlobal) {
        String province = addressGlobal.getProvinceName();
        String city = addressGlobal.getCityName();
        String county = addressGlobal.getAreaName();
        String town = addressGlobal.getTownName();
        StringBuilder builder = new StringBuilder();
        String areaText = builder.append(province).append(city).append(county).append(town).toString();
        return areaText;
    }

    public void addressClicked(BaseActivity baseActivity) {
        // Does nothing until data holds a model. When no picked address is held, the model's
        // consigneeMap must be non-null, because getGiftAddressGlobal reads its fields.
        if (data != null && data.getValue() != null) {
            InvoiceReceiveInfoModel receiveInfoModel = data.getValue();
            AddressGlobal addressGlobal = getGiftAddressGlobal(receiveAddressGlobal, receiveInfoModel.consigneeMap);//地址信息
            optionsInvoicePutTypeAddress(baseActivity, addressGlobal);
        }
    }

    /**
     * 礼品单收货地址选择
     * 易用
     */
    private AddressGlobal getGiftAddressGlobal(AddressGlobal addressGlobal, InvoiceConsigneeAac consigneeMap) {

        // A held address is returned unchanged. Only a missing one is built from the consignee's
        // ids and names, with the county mapped to the area level.
        if (addressGlobal == null) {
            addressGlobal = new AddressGlobal();
            addressGlobal.setIdProvince(consigneeMap.consigneeProvinceId);
            addressGlobal.setIdCity(consigneeMap.consigneeCityId);
            addressGlobal.setIdArea(consigneeMap.consigneeCountyId);
            addressGlobal.setIdTown(consigneeMap.consigneeTownId);
            addressGlobal.setProvinceName(consigneeMap.consigneeProvince);
            addressGlobal.setCityName(consigneeMap.consigneeCity);
            addressGlobal.setAreaName(consigneeMap.consigneeCounty);
            addressGlobal.setTownName(consigneeMap.consigneeTown);
        }
        return addressGlobal;
    }

    /**
     * 使用易用选择地址service
     */
    private void optionsInvoicePutTypeAddress(BaseActivity baseActivity, AddressGlobal addressGlobal) {
        JDAddress address = new JDAddress();
        address.setAddressGlobal(addressGlobal);

        ReceiptAddressPicker picker = new ReceiptAddressPicker(baseActivity, address, new InvoiceReceiveAddressListener(this, baseActivity));
        picker.setMode(3);
        picker.show();
    }


    /**
     * 保存输入框数据
     */
    public void saveInvoiceReceiveInputData(String data, int type) {
        switch (type) {
            case EDIT_TYPE_NAME:
                invoiceReceiveSaveInfo.consigneeName = data;
                break;
            case EDIT_TYPE_MAIL:
                invoiceReceiveSaveInfo.electroInvoiceEmail = data;
                break;
            case EDIT_TYPE_PHONE:
                //对于手机号码，如果大于11位，则会丢弃最后一位数字
                if (!TextUtils.isEmpty(data) && data.length() > 11) {
                    SettlementUiUtils.showCenterToast(JdSdk.getInstance().getApplicationContext().getString(R.string.fill_order_edit_address_mobile_check));
                    data = data.subSequence(0, data.length() - 1).toString();//丢弃最后一位
                    phoneNumTextData.setValue(data);
                } else {
                    invoiceReceiveSaveInfo.consigneePhoneReal = data;
                }
                break;
            case EDIT_TYPE_ADDRESS:
                invoiceReceiveSaveInfo.consigneeAddress = data;
                break;
        }
        // The post happens even for an unknown type or a rejected phone, so the fragment then
        // receives the save info unchanged.
        postData2Fragment();
    }

    /**
     * 保存地址信息
     */
    public void saveConsigneeAreaData(String area) {
        invoiceReceiveSaveInfo.area = area;
        postData2Fragment();
    }

    /**
     * 保存应为地址数据
     */
    public void saveConsigneeData(InvoiceConsigneeAac consignee) {
        // Copies the four address levels and their ids from a consignee; the county name lands in
        // the field named consigneeCountry.
        invoiceReceiveSaveInfo.consigneeProvince = consignee.consigneeProvince;
        invoiceReceiveSaveInfo.consigneeProvinceId = consignee.consigneeProvinceId;
        invoiceReceiveSaveInfo.consigneeCity = consignee.consigneeCity;
        invoiceReceiveSaveInfo.consigneeCityId = consignee.consigneeCityId;
        invoiceReceiveSaveInfo.consigneeCountry = consignee.consigneeCounty;
        invoiceReceiveSaveInfo.consigneeCountyId = consignee.consigneeCountyId;
        invoiceReceiveSaveInfo.consigneeTown = consignee.consigneeTown;
        invoiceReceiveSaveInfo.consigneeTownId = consignee.consigneeTownId;
        postData2Fragment();
    }

    /**
     * 设置区域信息
     */
    void saveConsigneeData(AddressGlobal addressGlobal) {
        // Does the same copy as the consignee overload, but takes the names and ids from an
        // AddressGlobal, using its area level as the county.
        invoiceReceiveSaveInfo.consigneeProvince = addressGlobal.getProvinceName();
        invoiceReceiveSaveInfo.consigneeProvinceId = addressGlobal.getIdProvince();
        invoiceReceiveSaveInfo.consigneeCity = addressGlobal.getCityName();
        invoiceReceiveSaveInfo.consigneeCityId = addressGlobal.getIdCity();
        invoiceReceiveSaveInfo.consigneeCountry = addressGlobal.getAreaName();
        invoiceReceiveSaveInfo.consigneeCountyId = addressGlobal.getIdArea();
        invoiceReceiveSaveInfo.consigneeTown = addressGlobal.getTownName();
        invoiceReceiveSaveInfo.consigneeTownId = addressGlobal.getIdTown();
        postData2Fragment();
    }

    public void savePhoneReal(String consigneePhoneReal) {
        // Sets only the real phone, without the 11-character check applied in
        // saveInvoiceReceiveInputData, then posts.
        invoiceReceiveSaveInfo.consigneePhoneReal=consigneePhoneReal;
        postData2Fragment();
    }

    private void postData2Fragment() {
        // The same save-info object is sent each time; whether it is asked for follows the way
        // chosen (InvoiceSendSeparateSaveInfo).
        SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", invoiceReceiveSaveInfo);
    }

}
