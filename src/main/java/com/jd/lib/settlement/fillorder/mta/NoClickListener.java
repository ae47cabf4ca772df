/*
 * Left-button handler of the exit confirmation dialog. It logs a cancel click, hides the shared
 * exit dialog and returns the user to the auth popup through showAuthPopup, using the order, risk
 * map and callback captured when the dialog was shown. BackKeyListener performs the same steps for
 * the Back key.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.view.View;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.RiskOrderMap;
import com.jd.lib.settlement.fillorder.callback.TripleStringCallback;
import com.weltetia.common.BaseActivity;

/**
 * 点击弹出安全认证窗口
 */
final class NoClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final NewCurrentOrder order;
    final RiskOrderMap map;
    final TripleStringCallback callback;

    NoClickListener(BaseActivity ctx, NewCurrentOrder order, RiskOrderMap authFarm,
                    TripleStringCallback tcallback) {
        this.activity = ctx;
        this.order = order;
        this.map = authFarm;
        this.callback = tcallback;
    }

    @Override
    public void onClick(View v) {
        /* mta:退出弹窗点击取消*/
        FillOrderMtaUtil.sendClickWithPageId("Neworder_SecurityVerifyExitPopup_No", "SettleAccounts_OrderNew");
        // The isShowing check skips the dismiss when the dialog is already closed or has been
        // cleared.
        if (MessageAuthUtils.exitDialog != null && MessageAuthUtils.exitDialog.isShowing()) {
            MessageAuthUtils.exitDialog.dismiss();
        }
        MessageAuthUtils.showAuthPopup(activity, order, map, callback);
    }
}
