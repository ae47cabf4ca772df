package com.jd.lib.settlement.receipt.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The company name of the electronic invoice form: its clear icon shows while it holds text.
 */
final class ElectroCompanyNameWatcher implements TextWatcher {
    final ElectroInvoiceDialogFragment fragment;

    ElectroCompanyNameWatcher(ElectroInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.mElectroClearImg.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
