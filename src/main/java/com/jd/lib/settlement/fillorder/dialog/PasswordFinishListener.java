/*
 * Handles completed input in the password-box style dialog. A non-empty password is hashed with
 * MD5 and passed to the callback along with the dialog and the result listener. The dialog is then
 * dismissed if it is still showing. Empty input or a missing callback does nothing.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.text.TextUtils;

import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.Md5Encrypt;

/**
 * 密码输入完成
 */
final class PasswordFinishListener implements PasswordInputView.OnPasswordInputFinishListener {
	final SecurityPasswordDialog ths;

	/**
	 * 构造函数
	 * @param self
	 */
	PasswordFinishListener(SecurityPasswordDialog self) {
		this.ths = self;
	}

	/**
	 * 密码输入完成
	 * @param txt
	 */
	@Override
	public final void onFinish(String txt) {
		if (!TextUtils.isEmpty(txt) && ths.callback != null) {
			txt = Md5Encrypt.md5(txt);
			ths.callback.onPasswordConfirm(ths.dialog, txt, ths.resultListener);

			if (ths.dialog != null && ths.dialog.isShowing()) {
				ths.dialog.dismiss();
			}

			if (Log.D) {
				Log.d("支付密码", "onFinish()");
			}
		}
	}
}
