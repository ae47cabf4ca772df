/*
 * Replaces the text of the phone field in InvoiceReceiveInfoDialog2 whenever the view model
 * publishes a new phone string.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;

final class PhoneTextObserver2 implements Observer<String> {

    final InvoiceReceiveInfoDialog2 dialog;

    PhoneTextObserver2(InvoiceReceiveInfoDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(@Nullable String data) {
        if (data != null && dialog.phoneEdit != null) {
            dialog.phoneEdit.setText(data);
            Editable e = dialog.phoneEdit.getText();
            // Moves the cursor to the end of the new text; for example, an 11-character number
            // puts the selection at 11. Null data or a null field is ignored.
            Selection.setSelection(e, e.length());
        }
    }
}
