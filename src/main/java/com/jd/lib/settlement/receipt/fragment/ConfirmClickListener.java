package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * Confirm of the invoice dialog: the form of the chosen type is checked and written into the
 * order, which is then saved.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final InvoiceInfoEditFragment fragment;

    ConfirmClickListener(InvoiceInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideSoftInput();
        if (fragment.checkAndUpdateFragmentData()) {
            fragment.updateCurrentOrderData();
        }
    }
}
