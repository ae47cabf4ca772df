/*
 * Forwards the full text of one receiver field to the view model after every edit, tagged with the
 * input-type code given at construction; the before and on-change callbacks do nothing.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框记录时
 */
final class InvoiceInputWatcher implements TextWatcher {
    final InvoiceReceiveView view;
    final int inputType;

    InvoiceInputWatcher(InvoiceReceiveView view, int inputType) {
        this.view = view;
        this.inputType = inputType;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        view.viewModel.saveInvoiceReceiveInputData(s.toString(), this.inputType);
    }
}
