/*
 * Rate limit on clicks, held in a static field shared by all callers.
 */
package com.jd.lib.settlement.core.util;

import android.os.SystemClock;

/**
 * 防重复点击：两次可点击之间至少间隔1秒
 */
public final class ClickGuard {

    private static final long INTERVAL_MILLIS = 1000L;

    private static long lastClickTime;

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // A value of 0 means no click has been accepted yet. Rejected clicks do not move the
        // timestamp: after an accepted click at 5000 ms, one at 5600 is rejected and one at 6000
        // is accepted.
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MILLIS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
