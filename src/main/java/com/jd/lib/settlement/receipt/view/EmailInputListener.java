/*
 * Checks and forwards the e-mail input of InvoiceReceiveInfoDialog2. When the field gains focus, a
 * stored address that fails the suffix check is cleared, and every text change is saved to the
 * dialog's view model with input type 2.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jd.lib.settlement.core.callback.EditTextCallback;
import com.weltetia.jdsdk.utils.JdStringUtils;

final class EmailInputListener implements EditTextCallback {

    final InvoiceReceiveInfoDialog2 owner;

    EmailInputListener(InvoiceReceiveInfoDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if ((v instanceof EditText) && hasFocus) {
            EditText editText = (EditText) v;
            String s = editText.getText().toString();
            // An empty field is left alone. An invalid address first resets the has-mailed flag
            // that ReceiveInfoObserver2 sets, and then the field is cleared.
            if (!TextUtils.isEmpty(s) && !JdStringUtils.checkEmailWithSuffix(s)) {
                owner.viewModel.saveHasMailed(false);
                editText.setText("");
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        owner.viewModel.saveInvoiceReceiveInputData(s.toString(), 2);
    }
}
