/*
 * Drives a countdown label for a buy-now floor from timer callbacks. On each tick it formats
 * time[0], time[1] and time[2] as two-digit fields joined by colons, in a builder kept on the
 * floor. It puts that text in place of %s in the atmosphere's message and shows it highlighted in
 * the message colour. When the timer ends it shows the atmosphere's end message, or a local
 * default if that is empty. Both callbacks do nothing once the floor is marked destroyed.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.AtmosphereVO;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class BuyNowCountDownListener implements JDMiaoShaUtil.CountDownListener {
    final TextView textView;
    final AtmosphereVO atmosphere;
    final BuyNowFloor floor;

    BuyNowCountDownListener(BuyNowFloor v, AtmosphereVO atmosphereVO, TextView txt) {
        this.floor = v;
        this.atmosphere = atmosphereVO;
        this.textView = txt;
    }

    @Override
    public boolean finish(MyCountdownTimer countdownTimer, long tag, int position) {
        // Returns false on every path; the end text is only written while the floor is alive.
        if (!this.floor.mIsDestroy) {
            if (!TextUtils.isEmpty(this.atmosphere.countDownTimeEndMsg)) {
                this.textView.setText(this.atmosphere.countDownTimeEndMsg);
                return false;
            }
            this.textView.setText(this.floor.mContext.getResources().getString(R.string.settlement_fill_order_countdown_end));
            return false;
        }
        return false;
    }

    @Override
    public void  changed(MyCountdownTimer countdownTimer, long tag, long[] time, int rawResult) {
        if (!this.floor.mIsDestroy && time != null) {
            // The builder is created on first use and reused on each tick, and setLength(0) clears
            // the last text. Example: time {1, 5, 30} gives 01:05:30, while 12 stays 12.
            if (this.floor.secondsBuilder == null) {
                this.floor.secondsBuilder = new StringBuilder();
            }
            this.floor.secondsBuilder.setLength(0);
            if (time[0] < 10) {
                this.floor.secondsBuilder.append("0");
            }
            this.floor.secondsBuilder.append(time[0]).append(":");
            if (time[1] < 10) {
                this.floor.secondsBuilder.append("0");
            }
            this.floor.secondsBuilder.append(time[1]).append(":");
            if (time[2] < 10) {
                this.floor.secondsBuilder.append("0");
            }
            this.floor.secondsBuilder.append(time[2]);
            // showMsg must be non-null here, and String.replace swaps every %s in it for the
            // formatted time.
            TextFormatUtils.setHighlightText(this.textView, this.atmosphere.showMsg.replace("%s", this.floor.secondsBuilder.toString()), "", this.atmosphere.messageColor);
        }
    }
}
