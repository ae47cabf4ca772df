/*
 * Callback for the consignee phone field. When the field gains focus it wipes text that fails
 * JdStringUtils.checkPhone, and after each text change it stores the text in the view model.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jd.lib.settlement.core.callback.EditTextCallback;
import com.weltetia.jdsdk.utils.JdStringUtils;

final class InputFocusAndTextListener implements EditTextCallback {
    final InvoiceReceiveInfoDialog host;

    InputFocusAndTextListener(InvoiceReceiveInfoDialog invoiceReceiveInfoDialog) {
        this.host = invoiceReceiveInfoDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Clear an invalid phone number when the field gains focus
        if ((view instanceof EditText) && z) {
            EditText editText = (EditText) view;
            String phone = editText.getText().toString();
            // Empty text skips the check, so focusing an empty field changes nothing. A non-empty
            // value that fails the check is replaced by an empty string, and the field keeps
            // focus.
            if (!TextUtils.isEmpty(phone) && !JdStringUtils.checkPhone(phone)) {
                editText.setText("");
                editText.requestFocus();
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Input id 3 = phone
        host.viewModel.saveInvoiceReceiveInputData(editable.toString(), 3);
    }
}
