/*
 * Text watcher shared by the consignee name and address fields. Each instance carries the input id
 * under which the view model stores that field's text, and saves on every change.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.Editable;
import android.text.TextWatcher;

final class ConsigneeFieldWatcher implements TextWatcher {
    final InvoiceReceiveInfoDialog host;
    /**
     * Set by InvoiceReceiveInfoDialog.initViews: 1 for the name field, 4 for the detail address.
     */
    final int inputId;

    ConsigneeFieldWatcher(InvoiceReceiveInfoDialog invoiceReceiveInfoDialog, int i) {
        this.host = invoiceReceiveInfoDialog;
        this.inputId = i;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        host.viewModel.saveInvoiceReceiveInputData(editable.toString(), inputId);
    }
}
