package com.jd.lib.settlement.receipt.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.weltetia.jdsdk.utils.JdStringUtils;

/**
 * Focus on the e-invoice phone or email: the editor scrolls to them, and a value that is no valid
 * phone or email is cleared to be typed again.
 */
final class InputFocusListener implements View.OnFocusChangeListener {
    final ReceiptInfoEditNewActivity activity;

    InputFocusListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus || !(v instanceof EditText)) {
            return;
        }
        ReceiptInfoEditNewActivity.scrollToFixedOffset(activity);
        EditText editText = (EditText) v;
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (v == activity.receivePhoneEdit && !JdStringUtils.checkPhone(text)) {
            editText.setText("");
        } else if (v == activity.receiveEmailEdit && !JdStringUtils.checkEmailWithSuffix(text)) {
            activity.emailNotRequired = false;
            editText.setText("");
        }
    }
}
