/*
 * Fills the phone field from the view model's phone LiveData, skipping null values and a missing
 * field.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;

final class ConsigneePhoneObserver implements Observer<String> {
    final InvoiceReceiveInfoDialog host;

    ConsigneePhoneObserver(InvoiceReceiveInfoDialog invoiceReceiveInfoDialog) {
        this.host = invoiceReceiveInfoDialog;
    }

    public final void onChanged(@Nullable String str) {
        if (str != null && host.phoneInput != null) {
            host.phoneInput.setText(str);
            Editable text = host.phoneInput.getText();
            // Moves the cursor to the end of the new text so that further typing appends to it.
            Selection.setSelection(text, text.length());
        }
    }
}
