package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * Clears the company name of the electronic invoice form.
 */
final class ElectroCompanyNameClearListener implements View.OnClickListener {
    final ElectroInvoiceDialogFragment fragment;

    ElectroCompanyNameClearListener(ElectroInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mElectroCompanyName.setText("");
    }
}
