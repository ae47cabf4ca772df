/*
 * Posted task that rewrites an EditText with the given text minus its last char, then puts the
 * cursor after the remaining text.
 */
package com.jd.lib.settlement.base.notify;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

final class DeleteLastCharRunnable implements Runnable {
    final EditText editText;
    final CharSequence sequence;

    DeleteLastCharRunnable(EditText editText, CharSequence sequence) {
        this.editText = editText;
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        // Does nothing for a null field or empty text, so a stale post on a cleared field is
        // harmless.
        if (editText != null && sequence != null && sequence.length() > 0) {
            editText.setText(sequence.subSequence(0, sequence.length() - 1));
            Editable editable = editText.getText();
            // Puts the cursor at the end: a 21-char name becomes 20 chars with the cursor at 20.
            Selection.setSelection(editable, editable.length());
        }
    }
}
