package com.weltetia.jdsdk.utils;

import android.os.CountDownTimer;

/**
 * Stand-in for the host SDK's countdown: android.os.CountDownTimer whose ticks also report how far
 * the countdown has got, on a scale from 0 to max.
 */
public abstract class MyCountdownTimer {

    private final CountDownTimer timer;

    public MyCountdownTimer(final long millisInFuture, long countDownInterval, final int max) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                MyCountdownTimer.this.onTick(millisUntilFinished, (int) ((millisInFuture - millisUntilFinished) * max / millisInFuture));
            }

            @Override
            public void onFinish() {
                MyCountdownTimer.this.onFinish(max);
            }
        };
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish(int percent);

    public final void start() {
        timer.start();
    }

    public final void cancel() {
        timer.cancel();
    }
}
