/*
 * Shows the company name delete icon only while the field holds text, and stores every edit in the
 * host's view model.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CompanyNameTextWatcher implements TextWatcher {
    final InvoiceTitleView host;

    CompanyNameTextWatcher(InvoiceTitleView invoiceTitleView) {
        this.host = invoiceTitleView;
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.length() > 0) {
            host.deleteNameIcon.setVisibility(View.VISIBLE);
        } else {
            host.deleteNameIcon.setVisibility(View.GONE);
        }
    }

    public final void afterTextChanged(Editable editable) {
        // Runs after each change, including setText calls, and saves the whole current text, even
        // when it is empty.
        host.viewModel.saveCompanyName(editable.toString());
    }
}
