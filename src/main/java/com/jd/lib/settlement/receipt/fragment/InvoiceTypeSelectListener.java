package com.jd.lib.settlement.receipt.fragment;

import com.jd.lib.settlement.receipt.InvoiceTypeContentHelper;

/**
 * How the electronic invoice is delivered: choosing closes the keyboard; the choice is read from
 * the helper when confirming.
 */
final class InvoiceTypeSelectListener implements InvoiceTypeContentHelper.InvoiceTypeSeparateCallBack {
    final ElectroInvoiceDialogFragment fragment;

    InvoiceTypeSelectListener(ElectroInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void separateCallBack(boolean separate) {
        if (fragment.getView() != null) {
            fragment.editTextHideSoftInput(fragment.getView());
        }
    }
}
