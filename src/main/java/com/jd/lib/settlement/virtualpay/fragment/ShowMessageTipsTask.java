/*
 * Runnable that writes its message into the bind fragment's tip view and makes that view visible.
 * It reads the field when it runs, so it does nothing if the view is null at that moment.
 */
package com.jd.lib.settlement.virtualpay.fragment;

import android.view.View;

/**
 * Shows a bind failure under the code field.
 */
final class ShowMessageTipsTask implements Runnable {

    final JDCardBindFragment fragment;

    final String message;

    ShowMessageTipsTask(JDCardBindFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (fragment.jdCardBindMessageTips != null) {
            fragment.jdCardBindMessageTips.setText(message);
            fragment.jdCardBindMessageTips.setVisibility(View.VISIBLE);
        }
    }
}
