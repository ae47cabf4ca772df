package com.jd.lib.settlement.receipt.fragment;

/**
 * Focus on the company name or tax id of the electronic invoice form: the invoice dialog scrolls
 * to the field when the keyboard opens.
 */
final class ElectroTitleCodeListener implements InvoiceInfoBaseFragment.InvoiceTitleListener {
    final ElectroInvoiceDialogFragment fragment;

    ElectroTitleCodeListener(ElectroInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInvoiceTitleSelected() {
        if (fragment.getParentFragment() instanceof InvoiceInfoEditFragment) {
            ((InvoiceInfoEditFragment) fragment.getParentFragment()).mIsEditTextScroll = true;
        }
    }
}
