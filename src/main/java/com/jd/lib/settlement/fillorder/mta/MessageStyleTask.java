/*
 * A Runnable posted by showExitDialog that centres the exit dialog's message text and makes it
 * bold. It reads the dialog from the shared static field when it runs.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.graphics.Typeface;
import android.view.Gravity;

/**
 * 将安全认证退出弹窗的文案设为居中加粗
 */
final class MessageStyleTask implements Runnable {
    @Override
    public void run() {
        // Checked again at run time, because release may have cleared the dialog between posting
        // and running.
        if (MessageAuthUtils.exitDialog != null && MessageAuthUtils.exitDialog.messageView != null) {
            MessageAuthUtils.exitDialog.messageView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            MessageAuthUtils.exitDialog.messageView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
