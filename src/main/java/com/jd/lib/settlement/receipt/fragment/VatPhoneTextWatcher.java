/*
 * Updates the VAT invoice dialog's phone-empty flag after each edit of the watched text; the
 * before and during callbacks do nothing.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the VAT form's empty flag of the recipient phone current.
 */
final class VatPhoneTextWatcher implements TextWatcher {
    final VatInvoiceDialogFragment fragment;

    VatPhoneTextWatcher(VatInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once the edit is applied, so s holds the final text: clearing the field sets the
        // flag true, and any character sets it false.
        fragment.isPhoneEmpty = TextUtils.isEmpty(s);
    }
}
