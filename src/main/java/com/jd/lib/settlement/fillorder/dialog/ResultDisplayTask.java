/*
 * Applies a password check result to the dialog. The field is always cleared. A success closes the
 * dialog if it is showing. A failure reopens the dialog with a red error message, starts a timer
 * on the negative button and posts a delayed keyboard request.
 */
package com.jd.lib.settlement.fillorder.dialog;

final class ResultDisplayTask implements Runnable {
	final SecurityPasswordDialog.PasswordResultListener listener;

	final boolean success;

	final String message;

	ResultDisplayTask(SecurityPasswordDialog.PasswordResultListener passwordResultListener, boolean z, String str) {
		this.listener = passwordResultListener;
		this.success = z;
		this.message = str;
	}

	@Override
	public final void run() {
		listener.owner.dialog.setEditText("");

		if (success && listener.owner.dialog.isShowing()) {
			listener.owner.dialog.dismiss();
		} else if (!success) {
			listener.owner.dialog.show();
			listener.owner.dialog.setMessage(message);
			listener.owner.dialog.setMessageColor(listener.owner.activity.getResources().getColor(com.weltetia.common.R.color.c_FF1111));

			// A positive count is passed plus one, so 5 starts the timer at 6. Zero or less passes
			// 0.
			if (listener.owner.countdownSeconds > 0) {
				listener.owner.dialog.startTimeCount(listener.owner.countdownSeconds + 1, listener.owner.dialog.negButton);
			} else {
				listener.owner.dialog.startTimeCount(0, listener.owner.dialog.negButton);
			}

			try {
				listener.owner.dialog.setEditTextWrong();
			} catch (Exception e) {
			}

			listener.owner.activity.post(new ShowKeyboardTask(this), 200);
		}
	}
}
