/*
 * Validates and reports the receiver phone field: when the field gains focus holding text that
 * fails JdStringUtils.checkPhone, the text is wiped, and every edit is reported to the view model
 * with input code 3.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jd.lib.settlement.core.callback.EditTextCallback;
import com.weltetia.jdsdk.utils.JdStringUtils;

/**
 * {@link EditText} listener for {@link InvoiceReceiveView#phoneEdit}
 */
final class PhoneInputCallback implements EditTextCallback {
    final InvoiceReceiveView view;

    PhoneInputCallback(InvoiceReceiveView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        if (view instanceof EditText) {
            if (b) {
                EditText edit = (EditText) view;
                String phoneNum = edit.getText().toString();
                if (!TextUtils.isEmpty(phoneNum) && !JdStringUtils.checkPhone(phoneNum)) {
                    edit.setText("");
                    edit.requestFocus();
                }
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.view.viewModel.saveInvoiceReceiveInputData(editable.toString(), 3);
    }
}
