/*
 * Clear button for the company name field: each click passed on by the DebouncedClickListener base
 * empties the field, refocuses it and opens the keyboard through the host.
 */
package com.jd.lib.settlement.receipt.view;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;

final class ClearFieldClickListener extends DebouncedClickListener {
    final InvoiceTitleView host;

    ClearFieldClickListener(InvoiceTitleView invoiceTitleView) {
        this.host = invoiceTitleView;
    }

    @Override
    public final void onThrottledClick(View view) {
        host.companyNameEdit.setText("");
        host.companyNameEdit.requestFocus();
        host.showKeyboard(host.companyNameEdit);
    }
}
