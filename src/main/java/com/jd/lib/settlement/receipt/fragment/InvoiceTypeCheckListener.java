/*
 * Passes each checked change of the invoice type radio group, with the group and new id, to the
 * edit fragment's handler unchanged.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.widget.RadioGroup;

/**
 * The invoice type buttons of the invoice dialog.
 */
final class InvoiceTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final InvoiceInfoEditFragment fragment;

    InvoiceTypeCheckListener(InvoiceInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.handleInvoiceTypeRadioGroupChecked(group, checkedId);
    }
}
