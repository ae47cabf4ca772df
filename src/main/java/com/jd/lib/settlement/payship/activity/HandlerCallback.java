/*
 * A Handler bound to the main looper, so messages sent through it run on the UI thread whichever
 * thread sends them.
 */
package com.jd.lib.settlement.payship.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * 自提点地图页主线程的Handler
 */
final class HandlerCallback extends Handler {

    final SelfMapActivity activity;

    HandlerCallback(SelfMapActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
