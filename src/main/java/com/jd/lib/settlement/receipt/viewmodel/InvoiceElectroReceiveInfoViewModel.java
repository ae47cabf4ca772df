package com.jd.lib.settlement.receipt.viewmodel;

import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.invoice.InvoiceReceiveSaveInfo;
import com.jd.lib.settlement.receipt.model.InvoiceReceiveInfoModel;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.util.SyncEventBus;

/**
 * View model of the e-invoice phone and email. Like the other receive view models it keeps one
 * InvoiceReceiveSaveInfo and posts it whole after each change.
 */
public class InvoiceElectroReceiveInfoViewModel extends BaseInvoiceViewModel<InvoiceReceiveInfoModel> {
    public final int EDIT_TYPE_MAIL = 2;
    public final int EDIT_TYPE_PHONE = 3;

    public BaseLiveData<String> phoneNumText = new BaseLiveData<>();

    private InvoiceReceiveSaveInfo invoiceReceiveSaveInfo = new InvoiceReceiveSaveInfo();

    public InvoiceElectroReceiveInfoViewModel(String key) {
        super(key);
    }

    @Override
    protected void init() {
    }

    public void saveInvoiceReceiveInputData(String text, int type) {
        switch (type) {
            case EDIT_TYPE_MAIL:
                invoiceReceiveSaveInfo.electroInvoiceEmail = text;
                break;
            case EDIT_TYPE_PHONE:
                // As in the other receive forms, a twelfth digit is dropped with a toast.
                if (!TextUtils.isEmpty(text) && text.length() > 11) {
                    SettlementUiUtils.showCenterToast(JdSdk.getInstance().getApplicationContext().getString(R.string.fill_order_edit_address_mobile_check));
                    phoneNumText.setValue(text.substring(0, text.length() - 1));
                } else {
                    invoiceReceiveSaveInfo.consigneePhoneReal = text;
                }
                break;
            default:
                break;
        }
        postData2Fragment();
    }

    /**
     * True while the email field holds the address the server sent, which needs no suffix check.
     */
    public void saveHasMailed(boolean hasMailed) {
        invoiceReceiveSaveInfo.mHasEmail = hasMailed;
        postData2Fragment();
    }

    public void savePhoneReal(String phoneReal) {
        invoiceReceiveSaveInfo.consigneePhoneReal = phoneReal;
        postData2Fragment();
    }

    private void postData2Fragment() {
        SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", invoiceReceiveSaveInfo);
    }
}
