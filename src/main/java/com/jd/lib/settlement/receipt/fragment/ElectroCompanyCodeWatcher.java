/*
 * Swaps two icons beside the electronic form's tax id as its text changes. The delete icon shows
 * while there is text, and the info icon shows while the field is empty.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The tax id of the electronic invoice form: while empty the info icon shows, once filled the
 * delete icon replaces it.
 */
final class ElectroCompanyCodeWatcher implements TextWatcher {
    final ElectroInvoiceDialogFragment fragment;

    ElectroCompanyCodeWatcher(ElectroInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            fragment.mElectroCodeDeleteImg.setVisibility(View.GONE);
            fragment.mElectroIImg.setVisibility(View.VISIBLE);
            // The form's own check runs after the icon is set visible, so any visibility it sets
            // on the icon overrides the line above.
            fragment.getInvoiceCodeImgVisible(fragment.mElectroIImg, fragment.mElectroCompanyCode);
        } else {
            // Any non-empty text, even one character, shows the delete icon and hides the info
            // icon.
            fragment.mElectroCodeDeleteImg.setVisibility(View.VISIBLE);
            fragment.mElectroIImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
