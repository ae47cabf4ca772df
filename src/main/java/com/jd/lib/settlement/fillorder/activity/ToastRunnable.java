/*
 * Shows a toast with the message given when the runnable was built; a null or empty message shows
 * nothing.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.text.TextUtils;

import com.weltetia.jdsdk.widget.ToastUtils;

// Runnable
final class ToastRunnable implements Runnable {

    final NewFillOrderActivity.SyncCartListener host;
    final String message;

    ToastRunnable(NewFillOrderActivity.SyncCartListener host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastY(message);
        }
    }

}
