package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * Clears the company name of the electronic invoice form.
 */
final class ClearClickListener implements View.OnClickListener {
    final ElectroInvoiceFragment fragment;

    ClearClickListener(ElectroInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mElectroCompanyName.setText("");
    }
}
