package com.weltetia.common.utils;

import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * Stand-in for the host library's flash-sale countdown: one countdown at a time that reports the
 * time left as hours, minutes and seconds each second, then its end.
 */
public class JDMiaoShaUtil {

    private MyCountdownTimer timer;

    public boolean isStop() {
        return timer == null;
    }

    public void setCountdown(final long tag, long millisInFuture, final CountDownListener listener) {
        countdownCancel();
        timer = new MyCountdownTimer(millisInFuture, 1000L, 100) {
            @Override
            public void onTick(long millisUntilFinished, int percent) {
                long seconds = millisUntilFinished / 1000;
                listener.changed(this, tag, new long[]{seconds / 3600, seconds / 60 % 60, seconds % 60}, 0);
            }

            @Override
            public void onFinish(int percent) {
                timer = null;
                listener.finish(this, tag, 0);
            }
        };
        timer.start();
    }

    public void countdownCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface CountDownListener {
        boolean finish(MyCountdownTimer countdownTimer, long tag, int position);

        void changed(MyCountdownTimer countdownTimer, long tag, long[] time, int rawResult);
    }
}
