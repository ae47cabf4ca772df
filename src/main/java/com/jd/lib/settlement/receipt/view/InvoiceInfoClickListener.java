/*
 * Hides the soft keyboard when the invoice info layout is tapped, handing the tapped view to
 * InvoiceInfoView.hideKeyboard.
 */
package com.jd.lib.settlement.receipt.view;

import android.view.View;

final class InvoiceInfoClickListener implements View.OnClickListener {
    final InvoiceInfoView infoView;

    InvoiceInfoClickListener(InvoiceInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onClick(View v) {
        this.infoView.hideKeyboard(v);
    }
}
