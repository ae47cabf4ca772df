/*
 * Receives the progress of one PayUtils.doPay call for MixPayMentActivity and turns each step into
 * UI work. That work is wrapped in Runnable tasks handed to activity.post. start shows the loading
 * dialog, and succeed and dismissLoadingDialog hide it. failed hides it and then shows the retry
 * dialog, while setPayId keeps the id that forwardPayFinish later needs.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.utils.pay.SettlementPayCallBackListener;

final class PayCallbackListener implements SettlementPayCallBackListener {
    final MixPayMentActivity activity;

    PayCallbackListener(final MixPayMentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void start() {
        activity.post(new LoadingDialogTitleTask(activity, activity.getResources().getString(R.string.settlement_fill_order_jump_to_pay)));
    }

    @Override
    public final void failed() {
        // Posted in this order: first hide the loading dialog, then build the failure dialog.
        activity.post(new DismissLoadingDialogTask(activity));
        activity.post(new PayFailedDialogTask(activity));
    }

    @Override
    public final void riskUserJump(String url) {
    }

    @Override
    public final void onCancelQueue() {
        // Without an order id there is no detail page to open, so the order list is shown instead.
        if (!TextUtils.isEmpty(activity.orderId)) {
            DeepLinkOrderCenterHelper.startOrderDetail(activity, activity.orderId);
        } else {
            DeepLinkOrderCenterHelper.startOrderList(activity);
        }
        activity.finish();
    }

    @Override
    public final void succeed() {
        activity.post(new DismissLoadingDialogTask(activity));
    }

    @Override
    public final void setPayId(final String payId, final String sourceId, final String islowerPayPriceFlag) {
        activity.payId = payId;
    }

    @Override
    public final void jumpToOrderDetailActivity() {
        DeepLinkOrderCenterHelper.startOrderDetail(activity, activity.orderId);
        activity.finish();
    }

    @Override
    public final void jumpToOrderListActivity() {
        DeepLinkOrderCenterHelper.startOrderList(activity);
        activity.finish();
    }

    @Override
    public final void dismissLoadingDialog() {
        activity.post(new DismissLoadingDialogTask(activity));
    }
}
