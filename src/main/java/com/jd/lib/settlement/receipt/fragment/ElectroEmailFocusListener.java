package com.jd.lib.settlement.receipt.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.weltetia.jdsdk.utils.JdStringUtils;

/**
 * Focus on the e-invoice email: an address that is no valid email is cleared to be typed again.
 */
final class ElectroEmailFocusListener implements View.OnFocusChangeListener {
    final ElectroInvoiceDialogFragment fragment;

    ElectroEmailFocusListener(ElectroInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v instanceof EditText) {
            EditText editText = (EditText) v;
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text) && !JdStringUtils.checkEmailWithSuffix(text)) {
                fragment.mHasEmail = false;
                editText.setText("");
            }
        }
    }
}
