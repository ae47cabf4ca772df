/*
 * Cancel listener that does nothing when its dialog is cancelled; the owner reference is kept but
 * not read.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    final SubmitOrderRunnable owner;

    NoOpCancelListener(SubmitOrderRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
