/*
 * Clear button for the taxpayer code field: it empties the field, refocuses it, opens the keyboard
 * through the host and then sends a tracking event. Unlike the name clear button, it has no
 * debounce.
 */
package com.jd.lib.settlement.receipt.view;

import android.view.View;

import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;

final class ClearTaxpayerIdClickListener implements View.OnClickListener {
    final InvoiceTitleView host;

    ClearTaxpayerIdClickListener(InvoiceTitleView invoiceTitleView) {
        this.host = invoiceTitleView;
    }

    @Override
    public final void onClick(View view) {
        host.companyCodeEdit.setText("");
        host.companyCodeEdit.requestFocus();
        host.showKeyboard(host.companyCodeEdit);
        InvoiceMtaUtils.sendNewOrderClick("Neworder_Invoice_TaxpayerIDInfoExpo");
    }
}
