/*
 * Handles keyboard editor actions on one receiver-form field: action id 0 drops focus from the
 * bound field and hides the keyboard, while any other id returns false and is left to default
 * handling.
 */
package com.jd.lib.settlement.receipt.view;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
    final InvoiceReceiveView view;
    final EditText editText;

    EditorActionListener(InvoiceReceiveView view, EditText editText) {
        this.view = view;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handle = false;
        if (actionId == 0) {
            if (this.editText != null) {
                if (this.editText.isFocused()) {
                    this.editText.clearFocus();
                    view.hideKeyboard(this.editText);
                }
            }
            // Action 0 is reported as consumed even when the bound field was not focused or is
            // null.
            handle = true;
        }
        return handle;
    }
}
