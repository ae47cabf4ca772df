/*
 * Turns a checked radio button into an InvoiceSendSeparateSaveInfo posted for saving. When the
 * separate button is picked and a consignee exists, it first sends that consignee and the type id
 * in a Bundle to the receive view model's refresh action.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import android.os.Bundle;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.invoice.InvoiceSendSeparateSaveInfo;
import com.jd.lib.settlement.receipt.model.InvoiceGiftBuyModel;
import com.weltetia.sdk.aac.util.SyncEventBus;

/**
 * View model of a gift order's choice: the invoice goes with the gift, or separately to the
 * recipient filled in below.
 */
public class InvoiceGiftBuyViewModel extends BaseInvoiceViewModel<InvoiceGiftBuyModel> {

    public InvoiceGiftBuyViewModel(String key) {
        super(key);
    }

    @Override
    protected void init() {
    }

    public void setOnCheckedChanged(int buttonId, boolean isChecked) {
        // Unchecked callbacks are ignored, so a switch between buttons is handled once, by the
        // newly checked one. Without frame data nothing is posted.
        if (!isChecked || data.getValue() == null) {
            return;
        }
        InvoiceGiftBuyModel model = data.getValue();
        InvoiceSendSeparateSaveInfo saveInfo = new InvoiceSendSeparateSaveInfo();
        // Any button id other than the separate one counts as sending the invoice with the gift.
        saveInfo.isSendSeparate = buttonId == R.id.radio_button_send_invoice_separate;
        if (saveInfo.isSendSeparate && model.consigneeMap != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("consigneeMap", model.consigneeMap);
            bundle.putInt("invoiceTypeId", model.invoiceTypeId);
            SyncEventBus.getInstances(getManagerKey()).post("invoiceReceiveViewModelAction", "invoiceGiftSeparateViewRefreshAction", bundle);
        }
        SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", saveInfo);
    }
}
