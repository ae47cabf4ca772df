package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * Clears the tax id of the electronic invoice form.
 */
final class ElectroCompanyCodeDeleteListener implements View.OnClickListener {
    final ElectroInvoiceDialogFragment fragment;

    ElectroCompanyCodeDeleteListener(ElectroInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mElectroCompanyCode.setText("");
    }
}
