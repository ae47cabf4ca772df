package com.jd.lib.settlement.receipt.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.weltetia.jdsdk.utils.JdStringUtils;

/**
 * Focus on a recipient field of the invoice forms: a phone that is no valid number is cleared to
 * be typed again; the cursor goes to the end of the text.
 */
final class EditFocusListener implements View.OnFocusChangeListener {
    final InvoiceInfoBaseFragment fragment;
    final boolean isPhone;

    EditFocusListener(InvoiceInfoBaseFragment fragment, boolean isPhone) {
        this.fragment = fragment;
        this.isPhone = isPhone;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus || !(v instanceof EditText)) {
            return;
        }
        EditText editText = (EditText) v;
        String text = editText.getText().toString();
        if (isPhone && !TextUtils.isEmpty(text) && !JdStringUtils.checkPhone(text)) {
            editText.setText("");
        } else {
            editText.setSelection(text.length());
        }
    }
}
