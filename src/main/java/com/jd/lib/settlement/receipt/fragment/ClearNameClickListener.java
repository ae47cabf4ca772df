package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * Clears the company name of the normal invoice form.
 */
final class ClearNameClickListener implements View.OnClickListener {
    final NormalInvoiceDialogFragment fragment;

    ClearNameClickListener(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mNormalCompanyName.setText("");
    }
}
