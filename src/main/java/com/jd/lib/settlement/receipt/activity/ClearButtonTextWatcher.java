/*
 * Shows the given clear button while its field holds text and hides it when the field is empty;
 * only onTextChanged acts, and the other two callbacks do nothing.
 */
package com.jd.lib.settlement.receipt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * A company name field: its clear button shows while it holds text.
 */
final class ClearButtonTextWatcher implements TextWatcher {
    final ReceiptInfoEditNewActivity activity;

    final ImageView clearButton;

    ClearButtonTextWatcher(ReceiptInfoEditNewActivity activity, ImageView clearButton) {
        this.activity = activity;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, pasted or cleared text included; GONE also frees the button's
        // space.
        clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
