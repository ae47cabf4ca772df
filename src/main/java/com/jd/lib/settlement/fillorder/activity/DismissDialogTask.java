/*
 * Runnable that dismisses the activity's loading dialog when run, and does nothing if that dialog
 * is null or not showing.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.app.Dialog;

final class DismissDialogTask implements Runnable {

	final NewFillOrderActivity activity;

	DismissDialogTask(NewFillOrderActivity self) {
		this.activity = self;
	}

	@Override
	public final void run() {
		final Dialog localDialog = activity.loadingDialog;

		if (localDialog != null && localDialog.isShowing()) {
			localDialog.dismiss();
		}
	}
}
