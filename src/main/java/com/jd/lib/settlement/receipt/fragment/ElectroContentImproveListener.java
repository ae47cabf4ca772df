package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * The reworked content of the electronic invoice form: choosing closes the keyboard; the choice
 * is read from the helper when confirming.
 */
final class ElectroContentImproveListener implements InvoiceInfoBaseFragment.ContentImproveListener {
    final ElectroInvoiceDialogFragment fragment;

    ElectroContentImproveListener(ElectroInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentIdSelected(int id) {
        if (fragment.getView() != null) {
            fragment.editTextHideSoftInput(fragment.getView());
        }
    }

    @Override
    public void onContentViewClicked(View contentView) {
        fragment.editTextHideSoftInput(contentView);
    }
}
