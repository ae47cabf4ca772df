package com.jd.lib.settlement.receipt.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The tax id field of the normal invoice form: while empty the info icon shows, once filled the
 * delete icon replaces it.
 */
final class CompanyCodeWatcher implements TextWatcher {
    final NormalInvoiceDialogFragment fragment;

    CompanyCodeWatcher(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            fragment.mNormalDeleteCodeImg.setVisibility(View.GONE);
            fragment.mNormalIImg.setVisibility(View.VISIBLE);
            fragment.getInvoiceCodeImgVisible(fragment.mNormalIImg, fragment.mNormalCompanyCode);
        } else {
            fragment.mNormalDeleteCodeImg.setVisibility(View.VISIBLE);
            fragment.mNormalIImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
