/*
 * Copies each non-empty taxpayer-code value from the view model into the code field and puts the
 * cursor at its end, so "ABC" leaves the selection at 3; null or empty values are ignored, so this
 * observer never clears the field.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * {@link InvoiceTitleViewModel#companyCodeText} observer
 */
final class CompanyCodeObserver implements Observer<String> {
    final InvoiceTitleView view;

    CompanyCodeObserver(InvoiceTitleView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable String s) {
        if (!TextUtils.isEmpty(s)) {
            view.companyCodeEdit.setText(s);
            view.companyCodeEdit.setSelection(s.length());
        }
    }
}
