/*
 * Runnable posted by SettlementUiUtils.setEditTextDeferred that replaces an EditText's content
 * with the given text minus its last character and puts the cursor at the end.
 */
package com.jd.lib.settlement.base.helper;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

/**
 * EditText更新内容
 * @see SettlementUiUtils#setEditTextDeferred(EditText, CharSequence)
 */
final class EditTextUpdater implements Runnable {
    final EditText editText;
    final CharSequence text;

    EditTextUpdater(EditText editText, CharSequence text) {
        this.editText = editText;
        this.text = text;
    }

    @Override
    public final void run() {
        // A null view, null text or empty text leaves the field untouched; "abc" becomes "ab".
        if (editText != null && text != null && text.length() > 0) {
            // 去除最后一个字符
            CharSequence data = text.subSequence(0, text.length()-1);
            editText.getText().clear();
            editText.getText().append(data);
            Editable editable = editText.getText();
            Selection.setSelection(editable, editable.length());
        }
    }
}
