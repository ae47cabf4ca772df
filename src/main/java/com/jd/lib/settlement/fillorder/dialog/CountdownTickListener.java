/*
 * Drives the countdown drawable of the owner's dialog from the timer's callbacks: changed repaints
 * the drawable and finish closes the dialog.
 */
package com.jd.lib.settlement.fillorder.dialog;

import com.jd.lib.settlement.core.ui.CountdownDrawable;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

import java.util.Locale;

/**
 * Writes the time left into the countdown drawable each second; at the end the sale is over and
 * the dialog closes.
 */
final class CountdownTickListener implements JDMiaoShaUtil.CountDownListener {
    final CountdownDialog owner;
    final CountdownDrawable drawable;

    CountdownTickListener(CountdownDialog owner, CountdownDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void changed(MyCountdownTimer countdownTimer, long tag, long[] time, int rawResult) {
        // time holds hours, minutes and seconds, each padded to two digits; for example, 7 h 5 min
        // 9 s shows as 07, 05, 09, and Locale.ROOT keeps the digits ASCII.
        drawable.setHourText(String.format(Locale.ROOT, "%02d", time[0]));
        drawable.setMinuteText(String.format(Locale.ROOT, "%02d", time[1]));
        drawable.setSecondText(String.format(Locale.ROOT, "%02d", time[2]));
        drawable.invalidateSelf();
    }

    @Override
    public boolean finish(MyCountdownTimer countdownTimer, long tag, int position) {
        // A button may already have closed the dialog, so only a dialog that is still showing is
        // dismissed.
        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        return true;
    }
}
