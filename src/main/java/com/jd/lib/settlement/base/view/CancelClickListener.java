/*
 * Handles the dialog's cancel button: hides the soft keyboard and dismisses the dialog without
 * changing the quantity or calling the listener.
 */
package com.jd.lib.settlement.base.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CancelClickListener implements View.OnClickListener {
    final NumEditDialog owner;

    CancelClickListener(NumEditDialog numEditDialog) {
        this.owner = numEditDialog;
    }

    @Override
    public final void onClick(View v) {
        //隐藏键盘
        if (this.owner.inputMethodManager == null && this.owner.context != null) {
            // The input method manager is looked up once and cached on the owner, where the
            // confirm and show listeners also reuse it.
            Object service = this.owner.context.getSystemService(this.owner.context.INPUT_METHOD_SERVICE);
            if (service instanceof InputMethodManager) {
                this.owner.inputMethodManager = (InputMethodManager) service;
            }
        }
        if (this.owner.inputMethodManager != null) {
            this.owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        this.owner.dialog.dismiss();
    }
}
