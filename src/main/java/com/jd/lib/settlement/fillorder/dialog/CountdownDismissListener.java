/*
 * Ties the countdown to the dialog's life: however the dialog gets closed, the owner's countdown
 * timer is cancelled and stops ticking.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.content.DialogInterface;

/**
 * A closed countdown dialog stops its countdown.
 */
final class CountdownDismissListener implements DialogInterface.OnDismissListener {
    final CountdownDialog owner;

    CountdownDismissListener(CountdownDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.countdownUtil.countdownCancel();
    }
}
