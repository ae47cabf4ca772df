/*
 * Tap handler for the transparent overlay placed over a grayed invoice type. It shows the type's
 * showMessage as a centered toast when the message is non-empty, and in every case sends an
 * exposure event naming the type.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.receipt.model.InvoiceTypeButtonModel;
import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;

final class InvoiceTypeToastClickListener implements View.OnClickListener {
    /**
     * The model of the button this overlay covers, captured when InvoiceTypeObserver builds the
     * row.
     */
    final InvoiceTypeButtonModel buttonModel;
    final InvoiceTypeDialog host;

    InvoiceTypeToastClickListener(InvoiceTypeDialog invoiceTypeDialog, InvoiceTypeButtonModel invoiceTypeButtonModel) {
        this.host = invoiceTypeDialog;
        this.buttonModel = invoiceTypeButtonModel;
    }

    public final void onClick(View view) {
        if (!TextUtils.isEmpty(buttonModel.showMessage)) {
            SettlementUiUtils.showCenterToast(buttonModel.showMessage);
        }
        InvoiceMtaUtils.sendClickWithPageParam("OrderInvoice_GrayTypeToastExpo", buttonModel.invoiceTypeButtonText, "");
    }
}
