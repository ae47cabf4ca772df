/*
 * Shows a caller-supplied view in a dialog whose only labelled button uses the entity's left text
 * and simply dismisses it. Title and message are passed empty, and their views are hidden when
 * present. The right button does nothing.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.app.Dialog;
import android.view.View;

import com.jd.lib.settlement.base.dialog.BaseOrderDialog;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 按钮弹窗
 */
public final class SingleButtonDialog extends BaseOrderDialog {
	/**
	 * 内容
	 */
	private View contentView;

	/**
	 * 构造函数
	 *
	 * @param activity
	 * @param dialogEntity
	 * @param contentView
	 */
	public SingleButtonDialog(BaseActivity activity,
							  DialogEntity dialogEntity,
							  View contentView) {
		super(activity, dialogEntity);
		this.contentView = contentView;
	}

	/**
	 * 左侧按钮点击
	 */
	@Override
	public final void onLeftButtonClick() {
		dismissDialog();
	}

	/**
	 * 右侧按钮点击
	 */
	@Override
	public final void onRightButtonClick() {
	}

	/**
	 * 构建弹窗
	 *
	 * @return
	 */
	@Override
	public final Dialog createDialog() {
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle10(
				activity,
				"",
				"",
				contentView,
				dialogEntity.leftText,
				""
		);

		bindDialog(dialog);

		if (dialog.messageView != null) {
			dialog.messageView.setVisibility(View.GONE);
		}

		if (dialog.titleView != null) {
			dialog.titleView.setVisibility(View.GONE);
		}

		// The dialog is kept in the inherited field as well as returned.
		this.dialog = dialog;

		return dialog;
	}
}
