package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * Clears the tax id of the normal invoice form.
 */
final class DeleteCodeClickListener implements View.OnClickListener {
    final NormalInvoiceDialogFragment fragment;

    DeleteCodeClickListener(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mNormalCompanyCode.setText("");
    }
}
