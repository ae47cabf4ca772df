/*
 * Makes the given view visible and nothing else; it never hides it, so hiding is left to other
 * code such as the with-gift listener.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * Shows a section of the invoice editor.
 */
final class ShowViewRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final View view;

    ShowViewRunnable(ReceiptInfoEditNewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
