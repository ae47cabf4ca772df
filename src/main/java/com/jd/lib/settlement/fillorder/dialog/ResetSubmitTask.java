/*
 * Clears the listener's submitting flag so the submit button accepts clicks again.
 */
package com.jd.lib.settlement.fillorder.dialog;

final class ResetSubmitTask implements Runnable {
	final SubmitClickListener ths;

	ResetSubmitTask(SubmitClickListener self) {
		this.ths = self;
	}

	@Override
	public final void run() {
		ths.submitting = false;
	}
}
