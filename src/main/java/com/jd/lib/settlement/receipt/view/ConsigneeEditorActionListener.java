/*
 * Handles the editor action key of the e-mail field in InvoiceReceiveInfoDialog2 by dropping its
 * focus and hiding the keyboard.
 */
package com.jd.lib.settlement.receipt.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ConsigneeEditorActionListener implements TextView.OnEditorActionListener {

    final InvoiceReceiveInfoDialog2 dialog;

    ConsigneeEditorActionListener(InvoiceReceiveInfoDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Only IME_ACTION_UNSPECIFIED is consumed by returning true. Other actions return false
        // and keep their default handling. The focus check skips clearing when the mail field is
        // null or not focused.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            if (dialog.mailEdit != null && dialog.mailEdit.isFocused()) {
                dialog.mailEdit.clearFocus();
                dialog.hideKeyboard(dialog.mailEdit);
            }
            flag = true;
        }
        return flag;
    }
}
