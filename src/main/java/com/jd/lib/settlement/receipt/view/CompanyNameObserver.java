/*
 * Copies each non-empty company name from the view model into the name field and puts the cursor
 * after its last character, so "ABC" leaves the selection at 3; null or empty values never clear
 * the field.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * {@link InvoiceTitleViewModel#companyNameText} observer
 */
final class CompanyNameObserver implements Observer<String> {
    final InvoiceTitleView view;

    CompanyNameObserver(InvoiceTitleView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable String s) {
        if (!TextUtils.isEmpty(s)) {
            view.companyNameEdit.setText(s);
            view.companyNameEdit.setSelection(s.length());
        }
    }
}
