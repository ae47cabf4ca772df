/*
 * Click handler for the dialog's tip text. It clears the password field, reports a forgotten
 * password to the callback, then dismisses the dialog. It does nothing if no dialog exists yet.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

	final SecurityPasswordDialog ths;

	ClearClickListener(SecurityPasswordDialog self) {
		this.ths = self;
	}

	@Override
	public final void onClick(View view) {
		if (ths.dialog == null) {
			return;
		}

		ths.dialog.setEditText("");

		if (ths.callback != null) {
			ths.callback.onForgetPassword();
		}

		ths.dialog.dismiss();
	}
}
