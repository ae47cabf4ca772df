/*
 * Draws a seckill countdown as two-digit hour, minute and second text on a countdown drawable.
 * Each timer tick updates the digits; when the timer finishes the label text switches to the end
 * message and all digits become "00". Both callbacks do nothing once the floor is marked
 * destroyed, so a late tick never touches a torn-down view.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.ui.CountdownDrawable;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class SeckillCountdownListener implements JDMiaoShaUtil.CountDownListener
{
	final SeckillPromotionFloor floor;

	final TextView view;
	final CountdownDrawable countdownDrawable;

	SeckillCountdownListener(SeckillPromotionFloor floor, TextView textView, CountdownDrawable drawable)
	{
		this.floor = floor;

		this.view = textView;
		this.countdownDrawable = drawable;
	}

	@Override
	public final boolean finish(MyCountdownTimer arg0, long arg1, int arg2)
	{
		if (!this.floor.mIsDestroy)
		{
			this.view.setText(this.floor.mContext.getResources().getString(R.string.settlement_fill_order_countdown_end));
			this.countdownDrawable.setHourText("00");
			this.countdownDrawable.setMinuteText("00");
			this.countdownDrawable.setSecondText("00");
			this.countdownDrawable.invalidateSelf();
		}
		return false;
	}

	@Override
	public final void changed(MyCountdownTimer arg0, long arg1, long[] time, int arg3)
	{
		if (!this.floor.mIsDestroy && time != null)
		{
			try
			{
				// The time array is read as hour, minute, second; an array shorter than three
				// throws, and the exception is caught below.
				String hour = time[0] + "";
				String minute = time[1] + "";
				String second = time[2] + "";
				// Single-digit values get a leading zero, for example 5 becomes "05"; values with
				// two or more digits, such as 12 or 100, stay as they are.
				hour = hour.length() <= 1 ? "0" + hour : hour;
				minute = minute.length() <= 1 ? "0" + minute : minute;
				second = second.length() <= 1 ? "0" + second : second;
				this.countdownDrawable.setHourText(hour);
				this.countdownDrawable.setMinuteText(minute);
				this.countdownDrawable.setSecondText(second);
				// invalidateSelf makes the drawable redraw with the new digits.
				this.countdownDrawable.invalidateSelf();
			}
			catch (Exception exception)
			{
				// The stack trace is printed only when error logging is on; otherwise the failed
				// tick is silently skipped.
				if (Log.E)
				{
					exception.printStackTrace();
				}
			}
		}
	}
}
