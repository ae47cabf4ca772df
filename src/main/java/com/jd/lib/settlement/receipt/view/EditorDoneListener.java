/*
 * Handles the keyboard action key on a consignee text field by dropping focus and hiding the
 * keyboard.
 */
package com.jd.lib.settlement.receipt.view;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

final class EditorDoneListener implements TextView.OnEditorActionListener {
    final EditText editText;
    final InvoiceReceiveInfoDialog host;

    EditorDoneListener(InvoiceReceiveInfoDialog invoiceReceiveInfoDialog, EditText editText) {
        this.host = invoiceReceiveInfoDialog;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only action id 0 (EditorInfo.IME_NULL) is handled; returning false for any other action
        // leaves it to the default handling.
        if (i != 0) {
            return false;
        }
        EditText editText = this.editText;
        if (editText != null && editText.isFocused()) {
            this.editText.clearFocus();
            host.hideKeyboard(this.editText);
        }
        // The action is consumed even when the field is not focused.
        return true;
    }
}
