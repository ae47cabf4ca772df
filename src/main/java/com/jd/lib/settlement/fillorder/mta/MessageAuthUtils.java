/*
 * Holds at most one exit confirmation dialog and one auth message popup in static fields, which
 * the listener classes of this package also read. showExitDialog builds the exit dialog on first
 * use and wires its buttons and Back key. The No path (left button or Back) calls showAuthPopup,
 * while the Yes path resets the popup. updateAuthText, dismissDialogs and resetAuthPopup act on
 * whichever instances exist. release dismisses and drops both, so the next calls build new ones.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.app.Dialog;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.RiskOrderMap;
import com.jd.lib.settlement.core.utils.StringHelper;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.fillorder.callback.TripleStringCallback;
import com.jd.lib.settlement.fillorder.dialog.AuthMessagePopup;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

/**
 * 填写订单　安全认证窗口 工具类
 */
public final class MessageAuthUtils {

    /**
     * Created once and then reused until release() clears it. The message and button texts from
     * its first creation stay, but the listeners are set again on every show.
     */
    static JDDialog exitDialog;
    /**
     * Follows the same lifetime as exitDialog: the first showAuthPopup call decides its context,
     * order and callback, and later calls only refresh it.
     */
    static AuthMessagePopup authPopup;

    /**
     * 显示安全认证退出确认对话框
     */
    public static Dialog showExitDialog(BaseActivity ctx, NewCurrentOrder order, RiskOrderMap authFarm, TripleStringCallback tcallback) {
        if (ctx == null) {
            return null;
        }

        // The risk map's cancelMsg wins; when it is empty, the packaged default text is loaded
        // through the application context. authFarm must not be null, since its field is read
        // directly.
        String message = StringHelper.defaultIfEmpty(authFarm.cancelMsg, JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_message_auth_cancel_dialog_content));
        String cancel = ctx.getResources().getString(com.weltetia.common.R.string.cancel);
        String ok = ctx.getResources().getString(com.weltetia.common.R.string.ok);
        if (exitDialog == null) {
            exitDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(ctx, message, cancel, ok);
        }

        // Covers the case where the factory returned no dialog, so nothing is wired or shown.
        if (exitDialog == null) {
            return null;
        }

        if (exitDialog.messageView != null) {
            // Posted to the message view, so the centring and bold font are applied on a later
            // pass of the main thread's message queue rather than immediately.
            exitDialog.messageView.post(new MessageStyleTask());
        }

        // The listeners are set on every call, so the No and Back paths use the latest ctx, order,
        // risk map and callback even when the dialog instance is reused.
        exitDialog.setOnRightButtonClickListener(new YesClickListener());
        exitDialog.setOnLeftButtonClickListener(new NoClickListener(ctx, order, authFarm, tcallback));
        // 监听返回键，返回键效果和点击左侧按钮一样
        exitDialog.setOnKeyListener(new BackKeyListener(ctx, order, authFarm, tcallback));

         /* mta:上报退出弹窗*/
        MtaTracker.getInstance().sendExposureSimple(NewFillOrderActivity.class.getSimpleName(), "Neworder_SecurityVerifyExitPopupExpo", "SettleAccounts_OrderNew");
        exitDialog.show();
        return exitDialog;
    }

    /**
     * 显示安全认证弹窗
     *
     * @param order 主订单数据
     */
    public static AuthMessagePopup showAuthPopup(BaseActivity ctx, NewCurrentOrder order, RiskOrderMap authFarm, TripleStringCallback tcallback) {
        // The first call creates the popup with an empty initial status and shows it. Later calls
        // ignore ctx, order and tcallback, and pass the current status text back in so that
        // refreshAuth keeps what was displayed.
        if (authPopup == null) {
            authPopup = new AuthMessagePopup(ctx, order, "", tcallback);
            authPopup.showAuth(authFarm);
        } else {
            String text = authPopup.getStatusText();
            authPopup.refreshAuth(authFarm, text);
        }

        return authPopup;
    }

    /**
     * 更新安全认证弹窗的状态文本
     */
    public static void updateAuthText(String statusTip) {
        // Status updates sent while the popup is absent or hidden are dropped, not kept for later.
        if (authPopup != null && authPopup.isShowing()) {
            authPopup.updateStatusText(statusTip);
        }
    }

    /**
     * 释放安全认证弹窗和退出对话框
     */
    public static void release() {
        // Any exception from dismissing or releasing is caught here and logged only when Log.D is
        // set.
        try {
            if (authPopup != null) {
                if (authPopup.isShowing()) {
                    authPopup.dismiss();
                }
                authPopup.release();

                // Clearing the field makes the next showAuthPopup build a new popup instead of
                // refreshing this one.
                authPopup = null;
            }

            if (exitDialog != null) {
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }

                exitDialog = null;
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d("MessageAuthUtils", "e-->" + e.getMessage());
            }
        }
    }

    /**
     * 关闭所有的窗口
     */
    public static void dismissDialogs() {
        // Unlike release, this only hides the dialogs and leaves both fields set, so later calls
        // reuse the same instances.
        try {
            if (authPopup != null && authPopup.isShowing()) {
                authPopup.dismiss();
            }

            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d("MessageAuthUtils", "e-->" + e.getMessage());
            }
        }
    }

    /**
     * 重置 授权安全验证弹出的窗口
     */
    public static void resetAuthPopup() {
        // Does nothing when no popup has been created yet.
        if (authPopup != null) {
            authPopup.reset();
        }
    }
}
