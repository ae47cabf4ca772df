/*
 * Right-button handler of the exit confirmation dialog. It logs a confirm click, closes the shared
 * exit dialog and resets the auth popup if one exists. It does not dismiss the popup or clear
 * either static field.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.view.View;

/**
 * 点击退出安全认证退出弹窗
 */
final class YesClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        /* mta:退出弹窗点击确定*/
        FillOrderMtaUtil.sendClickWithPageId("Neworder_SecurityVerifyExitPopup_Yes", "SettleAccounts_OrderNew");
        if (MessageAuthUtils.exitDialog != null && MessageAuthUtils.exitDialog.isShowing()) {
            MessageAuthUtils.exitDialog.dismiss();
        }
        if (MessageAuthUtils.authPopup != null) {
            MessageAuthUtils.authPopup.reset();
        }
    }
}
