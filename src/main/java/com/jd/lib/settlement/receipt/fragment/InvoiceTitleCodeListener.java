package com.jd.lib.settlement.receipt.fragment;

import android.support.v4.app.Fragment;

/**
 * Focus on the company name or tax id of the normal invoice form: the invoice dialog scrolls to
 * the field when the keyboard opens.
 */
class InvoiceTitleCodeListener implements InvoiceInfoBaseFragment.InvoiceTitleListener {
    private final Fragment fragment;

    InvoiceTitleCodeListener() {
        this.fragment = null;
    }

    InvoiceTitleCodeListener(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInvoiceTitleSelected() {
        if (fragment != null && fragment.getParentFragment() instanceof InvoiceInfoEditFragment) {
            ((InvoiceInfoEditFragment) fragment.getParentFragment()).mIsEditTextScroll = true;
        }
    }

    /**
     * A frequently used title picked, with its tax id.
     */
    public void onInvoiceTitleItemClick(String title, String code) {
    }
}
