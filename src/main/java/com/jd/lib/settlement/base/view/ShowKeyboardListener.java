/*
 * Show listener that forces the soft keyboard open when the quantity dialog appears. It fetches
 * the input method manager once and caches it on the dialog object for the other listeners.
 */
package com.jd.lib.settlement.base.view;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardListener implements android.content.DialogInterface.OnShowListener {
    final NumEditDialog owner;

    ShowKeyboardListener(NumEditDialog numEditDialog) {
        this.owner = numEditDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        if (this.owner.inputMethodManager == null && this.owner.context != null) {
            Object service = this.owner.context.getSystemService(this.owner.context.INPUT_METHOD_SERVICE);
            if (service instanceof InputMethodManager) {
                this.owner.inputMethodManager = (InputMethodManager) service;
            }
        }
        if (this.owner.inputMethodManager != null) {
            // toggleSoftInput toggles rather than only opening, so a keyboard that is already
            // shown gets hidden.
            this.owner.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
