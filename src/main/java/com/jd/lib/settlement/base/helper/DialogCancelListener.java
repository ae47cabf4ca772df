/*
 * Click listener that cancels the dialog it was given; SettlementUiUtils.showConfirmDialog
 * attaches it to the dialog's left button.
 */
package com.jd.lib.settlement.base.helper;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 取消按钮listener
 * @see SettlementUiUtils#showConfirmDialog(com.weltetia.common.BaseActivity, String, String)
 */
final class DialogCancelListener implements View.OnClickListener {
    final JDDialog dialog;

    DialogCancelListener(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
