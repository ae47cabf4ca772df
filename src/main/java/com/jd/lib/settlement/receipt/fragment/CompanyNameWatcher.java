/*
 * Keeps a clear icon in step with a company name field. Each constructor picks the icon from its
 * own form, and each text change shows the icon while text remains and hides it once the field is
 * emptied.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * The company name field: its clear icon shows while it holds text.
 */
final class CompanyNameWatcher implements TextWatcher {
    /**
     * Read once at construction, so the form's icon must already be bound when the watcher is
     * made; a null icon would fail on the first edit.
     */
    final ImageView clearView;

    CompanyNameWatcher(NormalInvoiceDialogFragment fragment) {
        this.clearView = fragment.mNormalClearImg;
    }

    CompanyNameWatcher(ElectroInvoiceFragment fragment) {
        this.clearView = fragment.mElectroClearImg;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: deleting the last character leaves empty text, so the icon goes GONE.
        clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
