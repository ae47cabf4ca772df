/*
 * Click listener that passes a click to onThrottledClick and then drops further clicks for one
 * second.
 */
package com.jd.lib.settlement.click;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener
{
    //点击后恢复可点击状态的延迟时间（毫秒）
    private static long delayMillis = 1000L;
    //标识是否可以点击
    static boolean enabled = true;

    private static final Runnable resetRunnable = new ResetRunnable();

    @Override
    public final void onClick(View v)
    {
        // enabled is static, so one accepted click blocks every DebouncedClickListener until
        // ResetRunnable runs. For example, a click at 0 ms runs, one at 400 ms is dropped, and one
        // at 1000 ms or later runs.
        if (enabled)
        {
            // The flag is cleared before the callback, so a click triggered during
            // onThrottledClick is dropped too.
            enabled = false;
            v.postDelayed(resetRunnable, delayMillis);
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
