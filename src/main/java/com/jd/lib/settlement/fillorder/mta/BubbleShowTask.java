/*
 * Task posted to the anchor view that shows the bubble PopupWindow, logs an exposure event and
 * records the time of showing. Because it is posted to the anchor, it runs later on that view's
 * queue.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.sdk.utils.DPIUtil;

final class BubbleShowTask implements Runnable {

	final VirtualPayBubble owner;
	final BaseActivity activity;
	final View anchorView;
	final PopupWindow window;
	final String eventName;
	final String prefKey;

	BubbleShowTask(VirtualPayBubble owner, BaseActivity activity, View anchorView, PopupWindow window, String eventName, String prefKey) {
		this.owner = owner;
		this.activity = activity;
		this.anchorView = anchorView;
		this.window = window;
		this.eventName = eventName;
		this.prefKey = prefKey;
	}

	@Override
	public final void run() {
		// A null window token means the anchor is not attached to a window. If this or any other
		// check fails, nothing is shown and no exposure or timestamp is recorded.
		if (activity != null && !activity.isFinishing() && anchorView != null && anchorView.getWindowToken() != null && window != null) {
			int anchorHeight = anchorView.getHeight();
			// Places the bubble from the window's top-end corner, 20dp in from the end edge, with
			// its top at the anchor's bottom. For example, an anchor at y=300 with height 100 puts
			// the bubble at y=400.
			window.showAtLocation(anchorView, Gravity.TOP | Gravity.END, DPIUtil.dip2px(20.0F), anchorHeight + VirtualPayBubble.getLocationY(anchorView));
			MtaTracker.getInstance();
			MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew",
					"", "Neworder_EntranceBubbleExpo", eventName);
			// Stores the current time in milliseconds under prefKey; apply writes the value
			// asynchronously.
			SharedPreferences.Editor editor = CommonBase.getJdSharedPreferences().edit();
			editor.putLong(prefKey, System.currentTimeMillis());
			editor.apply();
		}
	}

}
