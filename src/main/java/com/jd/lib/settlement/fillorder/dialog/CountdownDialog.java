/*
 * Builds a confirm/cancel dialog whose content is a drawable hour, minute and second countdown.
 * The countdown is configured in the constructor, so it is not tied to show(). The drawable starts
 * at 00:00:00 and is handed to a tick listener. Separate listeners, each holding this instance,
 * handle dismiss, confirm and cancel. show() only displays the prebuilt dialog and records a click
 * event.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.ui.CountdownDrawable;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 倒计时弹窗
 */
public final class CountdownDialog {

	/**
	 * 弹窗
	 */
	JDDialog dialog;

	Context context;

	/**
	 * 倒计时工具
	 */
	JDMiaoShaUtil countdownUtil;

	/**
	 * 构造函数
	 *
	 * @param context
	 * @param message
	 * @param remainTime
	 */
	public CountdownDialog(final Context context, String message, long remainTime) {
		this.context = context;

		// 小时和分钟, 秒的间隔
		final int separatorGap = DPIUtil.dip2px(23f);
		// 小时,分钟，秒的高度
		final int itemHeight = DPIUtil.dip2px(16);

		CountdownDrawable mCountDownDraw = new CountdownDrawable();
		mCountDownDraw.setSeparatorColor(0xFFF23030);
		mCountDownDraw.setBackgroundColor(0xFFCCCCCC);
		mCountDownDraw.setGap(separatorGap);
		mCountDownDraw.setHeight(itemHeight);
		mCountDownDraw.setTextColor(0xFFF23030);
		mCountDownDraw.setTextSize((float) DPIUtil.dip2px(15));
		mCountDownDraw.setHourText("00");
		mCountDownDraw.setMinuteText("00");
		mCountDownDraw.setSecondText("00");

		View contentView = View.inflate(context,R.layout.fill_order_countdown, null);
		SimpleDraweeView view = (SimpleDraweeView) contentView.findViewById(R.id.fill_order_countdown);
		view.setImageDrawable(mCountDownDraw);

		// A null or empty message falls back to the default countdown text from resources.
		dialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(
				context, null,
				TextUtils.isEmpty(message) ? context.getResources().getString(R.string.settlement_fill_order_countdown_message) : message,
				contentView,
				context.getResources().getString(R.string.settlement_fill_order_dialog_cancel),
				context.getResources().getString(R.string.fill_order_dialog_ok)
		);

		// The top margin changes only when the content layout's parameters are LinearLayout ones.
		// Any exception here is printed and the dialog is still built.
		try {
			final ViewGroup.LayoutParams layoutParams = dialog.contentLayout.getLayoutParams();

			if (layoutParams instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams)layoutParams).topMargin = DPIUtil.dip2px(14);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		dialog.contentLayout.setGravity(Gravity.CENTER);

		// 启动倒计时
		long duration = remainTime * 1000;

		// 倒计时监听器
		CountdownTickListener countdownListener = new CountdownTickListener(this, mCountDownDraw);

		if (countdownUtil != null) {
			countdownUtil.countdownCancel();
		} else {
			countdownUtil = new JDMiaoShaUtil();
		}

		countdownUtil.setCountdown(-1, duration, countdownListener);

		dialog.setOnDismissListener(new CountdownDismissListener(this));

		dialog.setOnRightButtonClickListener(new CountdownConfirmListener(this, context));

		dialog.setOnLeftButtonClickListener(new CountdownCancelListener(this));
	}

	/**
	 * 显示弹窗
	 */
	public final void show() {
		// Does nothing if the dialog is null. The tracking event uses the context's simple class
		// name as its parameter.
		if (dialog != null) {
			dialog.show();

			JDMtaUtils.onClickWithPageId(
					context,
					"Neworder_SaleCountdownPopup",
					context.getClass().getSimpleName() + "",
					"SettleAccounts_OrderNew"
			);
		}
	}
}
