/*
 * Countdown for the submit button. On every tick it shows the submit label followed by the
 * remaining whole seconds and keeps the button disabled. On finish it restores the plain label and
 * enables the button.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.widget.Button;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class SubmitCountdownTimer extends MyCountdownTimer {
    final BaseActivity activity;
    final Button button;

    SubmitCountdownTimer(long millisInFuture, BaseActivity activity, Button button) {
        // Ticks every 1000 ms; the remaining arguments are passed to MyCountdownTimer as given.
        super(millisInFuture, 1000L, 100);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished, int percent) {
        int date = 0;
        if (millisUntilFinished > 0) {
            // Integer division floors the remaining time, so 4500 ms shows 4 and 999 ms shows 0.
            // Non-positive remaining time also shows 0, so date is never negative here.
            date = (int) (millisUntilFinished / 1000);
        }
        if (date >= 0) {
            String btn_text = activity.getString(R.string.fill_order_submit)
                    + activity.getString(R.string.fill_order_price_change_sumitorder_down_date, String.valueOf(date));
            SettlementUiUtils.setViewTextIfNotEmpty(activity, button, btn_text);
            // The button is disabled again on every tick, so enabling it elsewhere during the
            // countdown lasts only until the next tick.
            SettlementUiUtils.setViewEnabled(activity, button, false);
        }
    }

    @Override
    public void onFinish(int percent) {
        String btn_text = activity.getString(R.string.fill_order_submit);
        SettlementUiUtils.setViewTextIfNotEmpty(activity, button, btn_text);
        SettlementUiUtils.setViewEnabled(activity, button, true);
    }
}
