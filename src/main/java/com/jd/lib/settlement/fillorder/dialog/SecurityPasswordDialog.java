/*
 * Builds the payment password dialog and wires its listeners, all of which reach back into this
 * instance's package-private fields. One of two layouts is chosen. The alternate layout completes
 * through PasswordFinishListener when input finishes; the normal layout completes through
 * SubmitClickListener on the right button. Both send an MD5 digest of the input to the activity's
 * handler together with resultListener. Its onResult posts a ResultDisplayTask, which updates the
 * dialog.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageButton;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.fillorder.callback.ResultCallback;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

/**
 * 密码弹窗
 */
public final class SecurityPasswordDialog {

	/**
	 * 父级活动
	 */
	BaseActivity activity;

	/**
	 * 密码弹窗
	 */
	JDDialog dialog;

	/**
	 * 是否使用另一种样式
	 */
	private boolean useAltStyle;

	/**
	 * 文本
	 */
	private String content;

	/**
	 * 提示
	 */
	private String hint;

	/**
	 * 倒计时秒数
	 */
	int countdownSeconds;

	/**
	 * 回调处理器
	 */
	NewFillOrderActivity.PasswordDialogHandler callback;

	/**
	 * 结果信息
	 */
	ResultCallback resultListener;

	/**
	 * 构造函数
	 *
	 * @param baseActivity
	 * @param countdown
	 * @param text
	 * @param hint
	 * @param altStyle
	 * @param passwordHandler
	 */
	public SecurityPasswordDialog(BaseActivity baseActivity, int countdown, String text, String hint, boolean altStyle, NewFillOrderActivity.PasswordDialogHandler passwordHandler) {
		this.activity = baseActivity;
		this.countdownSeconds = countdown;
		this.content = text;
		this.hint = hint;
		this.useAltStyle = altStyle;
		this.callback = passwordHandler;
		// One result listener is created per instance and reused for every submission.
		this.resultListener = new PasswordResultListener();
	}

	/**
	 * 生成密码弹窗
	 *
	 * @return
	 */
	public final Dialog createDialog() {
		if (Log.D) {
			Log.d("PassWordSubmitDialog", "createSecurityPasswordSubmitDialog");
		}

		// 标题
		String title = this.activity.getResources().getString(R.string.settlement_fill_order_security_payment_password_fill_in_title);
		// 文本
		content = TextUtils.isEmpty(content) ? this.activity.getResources().getString(R.string.settlement_fill_order_security_payment_password_fill_in_content_new) :content;
		// 提示
		String hintText = TextUtils.isEmpty(hint) ? this.activity.getResources().getString(R.string.pay_password_input) : hint;
		// 找回密码提示
		String rText = this.activity.getResources().getString(R.string.find_pay_password_prompt_title);
		// 左侧文字
		String lText = this.activity.getResources().getString(com.weltetia.common.R.string.cancel);
		// 确认文字
		String cText = this.activity.getResources().getString(com.weltetia.common.R.string.ok);

		// 关闭监听
		final CloseClickListener leftClicker = new CloseClickListener(this);

		// 创建弹窗
		if (useAltStyle) {
			// 密码输入框样式
			dialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(
					activity.getThisActivity(),
					title,
					content,
					rText,
					new PasswordFinishListener(this)
			);

			// 关闭按钮
			ImageButton closeBT = (ImageButton) dialog.findViewById(com.weltetia.common.R.id.jd_dialog_close);
			// The alternate layout must contain the close button, because the lookup result is
			// used without a null check.
			closeBT.setOnClickListener(leftClicker);
		} else {
			// 普通输入框样式
			dialog = JDDialogFactory.getInstance().createJdDialogWithStyle7(
					activity.getThisActivity(),
					title,
					content,
					hintText,
					rText,
					lText,
					cText,
					useAltStyle
			);

			dialog.setOnLeftButtonClickListener(leftClicker);
			// In the normal style, the password is submitted through SubmitClickListener, which
			// hashes the field's text.
			dialog.setOnRightButtonClickListener(new SubmitClickListener(this), false);
		}

		// When a tip view is present, it triggers the forgotten-password path through
		// ClearClickListener.
		if (dialog.tipTextView != null) {
			dialog.tipTextView.setOnClickListener(new ClearClickListener(this));
		}

		return dialog;
	}

	/**
	 * 密码结果返回
	 */
	public final class PasswordResultListener implements ResultCallback {
		final SecurityPasswordDialog owner = SecurityPasswordDialog.this;

		@Override
		public final void onResult(boolean success, String code) {
			// Results that arrive before the dialog exists, or with no activity, are dropped.
			// Otherwise the UI work is posted to the activity.
			if (dialog == null || activity == null) {
				return;
			}

			activity.post(new ResultDisplayTask(this, success, code));
		}
	}
}
