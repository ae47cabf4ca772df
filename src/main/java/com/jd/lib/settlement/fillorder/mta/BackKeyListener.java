/*
 * Makes the Back key on the exit confirmation dialog act like its left button. On a Back key-down
 * it logs a cancel click, closes the shared exit dialog held in MessageAuthUtils, and reopens or
 * refreshes the auth popup. It uses the activity, order, risk map and callback captured when the
 * listener was built.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.RiskOrderMap;
import com.jd.lib.settlement.fillorder.callback.TripleStringCallback;
import com.weltetia.common.BaseActivity;

/**
 * 监听返回键，返回键效果和点击左侧按钮一样
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {

    /**
     * Kept so the auth popup can be shown again with the same context, order, risk map and
     * callback that were passed to showExitDialog.
     */
    final BaseActivity activity;
    final NewCurrentOrder order;
    final RiskOrderMap map;
    final TripleStringCallback callback;

    BackKeyListener(BaseActivity ctx, NewCurrentOrder order, RiskOrderMap authFarm,
                    TripleStringCallback tcallback) {
        this.activity = ctx;
        this.order = order;
        this.map = authFarm;
        this.callback = tcallback;
    }

    @Override
    public boolean onKey(DialogInterface dialog,  int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled, and returning true marks it as consumed. Any other
        // key or action returns false and is left to the dialog's own handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
             /* mta:退出弹窗点击取消*/
            FillOrderMtaUtil.sendClickWithPageId("Neworder_SecurityVerifyExitPopup_No", "SettleAccounts_OrderNew");
            if (MessageAuthUtils.exitDialog != null && MessageAuthUtils.exitDialog.isShowing()) {
                MessageAuthUtils.exitDialog.dismiss();
            }
            MessageAuthUtils.showAuthPopup(activity, order, map, callback);
            return true;
        } else {
            return false;
        }
    }
}
