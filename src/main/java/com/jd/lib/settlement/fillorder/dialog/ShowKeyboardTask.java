/*
 * Focuses the dialog's password field and asks the input method service to show the soft keyboard
 * for it. Any exception along the way is caught and printed.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示键盘任务
 */
final class ShowKeyboardTask implements Runnable {
	final ResultDisplayTask task;

	ShowKeyboardTask(ResultDisplayTask resultDisplayTask) {
		this.task = resultDisplayTask;
	}

	@Override
	public final void run() {
		try {
			task.listener.owner.dialog.editText.requestFocus();

			// 打开软键盘
			Object imm = task.listener.owner.dialog.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

			// The service is used only when it actually is an InputMethodManager.
			if (imm instanceof InputMethodManager) {
				((InputMethodManager) imm).showSoftInput(task.listener.owner.dialog.editText, 0);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
