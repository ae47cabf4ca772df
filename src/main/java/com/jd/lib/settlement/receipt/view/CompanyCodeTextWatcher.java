/*
 * Keeps the two icons of the taxpayer code row in step with the field's text and stores every edit
 * in the host's view model.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CompanyCodeTextWatcher implements TextWatcher {
    final InvoiceTitleView host;

    CompanyCodeTextWatcher(InvoiceTitleView invoiceTitleView) {
        this.host = invoiceTitleView;
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Non-empty text shows the delete icon in place of the remind icon, and empty text swaps
        // them back, so one of the two is visible after any change.
        if (charSequence.length() > 0) {
            host.remindDeleteIcon.setVisibility(View.VISIBLE);
            host.remindCodeIcon.setVisibility(View.GONE);
        } else {
            host.remindCodeIcon.setVisibility(View.VISIBLE);
            host.remindDeleteIcon.setVisibility(View.GONE);
        }
    }

    public final void afterTextChanged(Editable editable) {
        host.viewModel.saveCompanyCode(editable.toString());
    }
}
