/*
 * Collects the VAT invoice receiver's data into one shared InvoiceReceiveSaveInfo: name, mail,
 * phone, detail address, area text, and consignee region ids and names. After each change,
 * postData2Fragment posts that whole object to the invoice fragment. The address click opens a
 * ReceiptAddressPicker seeded from the model's consignee map, with an
 * InvoiceVatReceiveAddressListener that holds this view model. Phone input longer than eleven
 * characters is pushed back through phoneNumTextData rather than saved.
 */
package com.jd.lib.settlement.receipt.viewmodel;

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

public class InvoiceVatReceiveInfoViewModel extends BaseInvoiceViewModel<InvoiceReceiveInfoModel> {

    /**
     * Shared across every save method, so each post carries all fields set so far.
     */
    public InvoiceReceiveSaveInfo invoiceReceiveSaveInfo = new InvoiceReceiveSaveInfo();

    /**
     * Type codes 1 to 4 (with EDIT_TYPE_ADDRESS below) select the field in
     * saveInvoiceReceiveInputData; as final fields with constant values they can serve as case
     * labels.
     */
    public final int EDIT_TYPE_NAME = 1;    //姓名
    public final int EDIT_TYPE_MAIL = 2;    //邮箱
    public final int EDIT_TYPE_PHONE = 3;   //手机
    public BaseLiveData<String> areaTextData = new BaseLiveData<>();

    public BaseLiveData<String> phoneNumTextData = new BaseLiveData<>();
    public final int EDIT_TYPE_ADDRESS = 4; //地址

    public InvoiceVatReceiveInfoViewModel(String key) {
        super(key);
    }

    @Override
    protected void init() {

    }

    /**
     * Joins province, city, area and town names with no separator; for example, names P, C, A and
     * T give "PCAT".
     */
    final String getAreaAddText(AddressGlobal global) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(global.getProvinceName())
                .append(global.getCityName())
                .append(global.getAreaName())
                .append(global.getTownName());
        return stringBuilder.toString();
    }

    /**
     * Passed to getGiftAddressGlobal; when it is null, the picker is seeded from the model's
     * consignee map instead.
     */
    AddressGlobal receiveAddressGlobal;

    ReceiveAddress receiveAddressCopy = new ReceiveAddress();

    /**
     * 收货人地址点击事件
     */
    public void addressClicked(BaseActivity activity) {
        if (data != null && data.getValue() != null) {
            InvoiceReceiveInfoModel model = data.getValue();
            // Nothing opens while the model LiveData is empty.
            optionsInvoicePutTypeAddress(activity, getGiftAddressGlobal(receiveAddressGlobal, model.consigneeMap));
        }
    }

    private AddressGlobal getGiftAddressGlobal(AddressGlobal receiveAddressGlobal, InvoiceConsigneeAac consigneeMap) {
        // Only a null input is rebuilt, from the consignee's four region ids and names; a non-null
        // one is returned unchanged.
        if (receiveAddressGlobal == null) {
            receiveAddressGlobal = new AddressGlobal();
            receiveAddressGlobal.setIdProvince(consigneeMap.consigneeProvinceId);
            receiveAddressGlobal.setIdCity(consigneeMap.consigneeCityId);
            receiveAddressGlobal.setIdArea(consigneeMap.consigneeCountyId);
            receiveAddressGlobal.setIdTown(consigneeMap.consigneeTownId);
            receiveAddressGlobal.setProvinceName(consigneeMap.consigneeProvince);
            receiveAddressGlobal.setCityName(consigneeMap.consigneeCity);
            receiveAddressGlobal.setAreaName(consigneeMap.consigneeCounty);
            receiveAddressGlobal.setTownName(consigneeMap.consigneeTown);
        }
        return receiveAddressGlobal;
    }


    private void optionsInvoicePutTypeAddress(BaseActivity baseActivity, AddressGlobal addressGlobal) {
        JDAddress address = new JDAddress();
        address.setAddressGlobal(addressGlobal);
        // The picker is shown in mode 3; its listener receives this view model and the activity.
        ReceiptAddressPicker addressPickerCommon = new ReceiptAddressPicker(baseActivity, address, new InvoiceVatReceiveAddressListener(this, baseActivity));
        addressPickerCommon.setMode(3);
        addressPickerCommon.show();
    }

    /**
     * 接收输入框的里数据
     *
     * @param text
     */
    public void saveInvoiceReceiveInputData(String text, int type) {
        switch (type) {
            case EDIT_TYPE_MAIL: //邮箱
                invoiceReceiveSaveInfo.electroInvoiceEmail = text;
                break;
            case EDIT_TYPE_ADDRESS://地址
                invoiceReceiveSaveInfo.consigneeAddress = text;
                break;
            case EDIT_TYPE_NAME://姓名
                invoiceReceiveSaveInfo.consigneeName = text;
                break;
            case EDIT_TYPE_PHONE://电话
                // For input over 11 characters, such as 12 digits, a toast is shown and the text
                // minus its last character (11 digits) is set on phoneNumTextData.
                // consigneePhoneReal keeps its earlier value, and the save data is still posted
                // below.
                if (!TextUtils.isEmpty(text) && text.length() > 11) {
                    SettlementUiUtils.showCenterToast(JdSdk.getInstance().getApplicationContext().getString(R.string.fill_order_edit_address_mobile_check));
                    CharSequence subText = text.subSequence(0, text.length() - 1);
                    phoneNumTextData.setValue(String.valueOf(subText));
                } else {
                    invoiceReceiveSaveInfo.consigneePhoneReal = text;
                }
                break;
            default:
                break;
        }
        // Posted for every type, including unknown ones that change no field.
        postData2Fragment();
    }

    /**
     * 保存所选区域
     */
    public void saveConsigneeAreaData(String text) {
        invoiceReceiveSaveInfo.area = text;
        postData2Fragment();
    }


    /**
     * County values are stored in consigneeCountry and consigneeCountyId; both overloads write the
     * same eight fields and post once.
     */
    public void saveConsigneeData(InvoiceConsigneeAac address) {
        invoiceReceiveSaveInfo.consigneeProvince = address.consigneeProvince;
        invoiceReceiveSaveInfo.consigneeProvinceId = address.consigneeProvinceId;
        invoiceReceiveSaveInfo.consigneeCity = address.consigneeCity;
        invoiceReceiveSaveInfo.consigneeCityId = address.consigneeCityId;
        invoiceReceiveSaveInfo.consigneeCountry = address.consigneeCounty;
        invoiceReceiveSaveInfo.consigneeCountyId = address.consigneeCountyId;
        invoiceReceiveSaveInfo.consigneeTown = address.consigneeTown;
        invoiceReceiveSaveInfo.consigneeTownId = address.consigneeTownId;
        postData2Fragment();
    }

    /**
     * Same mapping from an AddressGlobal, where the area name and id become the county fields.
     */
    void saveConsigneeData(AddressGlobal addressGlobal) {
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

    /**
     * Sets the phone without the 11-character check done in saveInvoiceReceiveInputData.
     */
    public void savePhoneReal(String text) {
        invoiceReceiveSaveInfo.consigneePhoneReal = text;
        postData2Fragment();
    }


    /**
     * Posts the shared save object under the fragment action and save-data message on this manager
     * key's bus.
     */
    private void postData2Fragment() {
        SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", invoiceReceiveSaveInfo);
    }
}
