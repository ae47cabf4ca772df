/*
 * Show listener for the quantity dialog whose onShow does nothing; it is registered after the
 * keyboard-showing listener.
 */
package com.jd.lib.settlement.base.view;

import android.content.DialogInterface;

final class EmptyShowListener implements android.content.DialogInterface.OnShowListener {
    final NumEditDialog owner;

    EmptyShowListener(NumEditDialog numEditDialog) {
        this.owner = numEditDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }
}
