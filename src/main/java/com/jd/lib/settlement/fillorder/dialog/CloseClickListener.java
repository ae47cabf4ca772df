/*
 * Cancel handler that the password dialog uses for both its close button and its left button.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.view.View;

/**
 * 关闭点击
 */
final class CloseClickListener implements View.OnClickListener {
	final SecurityPasswordDialog ths;

	/**
	 * 构造函数
	 * @param self
	 */
	CloseClickListener(SecurityPasswordDialog self) {
		this.ths = self;
	}

	/**
	 * 按钮点击
	 * @param view
	 */
	@Override
	public final void onClick(View view) {
		// The callback is told first, even when no dialog exists. The field is then cleared so no
		// typed digits remain in the dialog.
		if (ths.callback != null) {
			ths.callback.onPasswordCancel();
		}

		if (ths.dialog != null) {
			ths.dialog.setEditText("");
			ths.dialog.dismiss();
		}
	}
}
