/*
 * Writes each non-null phone string from the view model into the phone field and puts the cursor
 * after its last character; an empty string clears the field.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;

/**
 * {@link InvoiceReceiveInfoViewModel#phoneNumTextData} observer
 */
final class PhoneTextObserver implements Observer<String> {
    final InvoiceReceiveView view;

    PhoneTextObserver(InvoiceReceiveView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable String s) {
        if (s != null && view.phoneEdit != null) {
            view.phoneEdit.setText(s);
            Editable etext = view.phoneEdit.getText();
            Selection.setSelection(etext, etext.length());
        }
    }
}
