/*
 * Delayed task that VirtualPayBubble.showBubble schedules to close the bubble's PopupWindow after
 * its display time. It dismisses only while the activity is not finishing and the window is still
 * showing, so a bubble already closed by an outside touch is left as it is.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.widget.PopupWindow;

import com.weltetia.common.BaseActivity;

final class BubbleDismissTask implements Runnable {

	final VirtualPayBubble owner;
	final BaseActivity activity;
	final PopupWindow window;

	BubbleDismissTask(VirtualPayBubble owner, BaseActivity activity, PopupWindow window) {
		this.owner = owner;
		this.activity = activity;
		this.window = window;
	}

	@Override
	public final void run() {
		if (!activity.isFinishing() && window != null && window.isShowing()) {
			window.dismiss();
		}
	}

}
