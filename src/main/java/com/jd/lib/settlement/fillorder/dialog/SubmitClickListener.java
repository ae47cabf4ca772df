/*
 * Submit handler for the normal-style password dialog. A click sets submitting and schedules
 * ResetSubmitTask after 3000, so repeat clicks in that window are ignored. It then shows progress,
 * disables the confirm button and passes the MD5 of the typed text to the callback.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.utils.Md5Encrypt;

/**
 * 提交点击
 */
final class SubmitClickListener implements View.OnClickListener {
	// 是否正在提交
	boolean submitting;
	final SecurityPasswordDialog ths;

	SubmitClickListener(SecurityPasswordDialog self) {
		this.ths = self;
	}

	@Override
	public final void onClick(View view) {
		try {
			// 密码提交
			if (submitting) {
				return;
			}

			submitting = true;
			ths.activity.post(new ResetSubmitTask(this), 3000);
		} catch (Exception e) {
			e.printStackTrace();
			// If scheduling the reset fails, the flag is cleared so later clicks are not blocked,
			// and this click still continues.
			submitting = false;
		}

		if (ths.dialog != null) {
			String inputtxt = "";

			if (ths.dialog.editText != null) {
				Editable txt = ths.dialog.editText.getText();

				if (txt != null) {
					inputtxt = txt.toString();
				}
			}

			ths.dialog.showProgressBar();

			try {
				ths.dialog.posButton.setEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Empty input still shows progress and disables the button, but sends nothing.
			if (!TextUtils.isEmpty(inputtxt) && ths.callback != null) {
				inputtxt = Md5Encrypt.md5(inputtxt);
				ths.callback.onPasswordConfirm(ths.dialog, inputtxt, ths.resultListener);
			}
		}
	}
}
