/*
 * Checks and forwards the phone input of InvoiceReceiveInfoDialog2. When the field gains focus, an
 * invalid number is cleared, and every text change is saved to the view model with input type 3.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jd.lib.settlement.core.callback.EditTextCallback;
import com.weltetia.jdsdk.utils.JdStringUtils;

final class PhoneInputListener implements EditTextCallback {

    final InvoiceReceiveInfoDialog2 owner;

    PhoneInputListener(InvoiceReceiveInfoDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if ((v instanceof EditText) && hasFocus) {
            EditText editText = (EditText) v;
            String s = editText.getText().toString();
            // Only non-empty text that fails JdStringUtils.checkPhone is cleared. Unlike the
            // e-mail listener, no flag is reset here, and focus is requested again on the same
            // field.
            if (!TextUtils.isEmpty(s) && !JdStringUtils.checkPhone(s)) {
                editText.setText("");
                editText.requestFocus();
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        owner.viewModel.saveInvoiceReceiveInputData(s.toString(), 3);
    }
}
