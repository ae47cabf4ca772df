package com.jd.lib.settlement.core.presenter;

import android.text.TextUtils;

import com.jd.lib.settlement.core.R;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.weltetia.common.utils.pay.SettlementPayCallBackListener;
import com.weltetia.jdsdk.JdSdk;

/**
 * Routes payment results to the view. It holds the submitted order for risk handling.
 */
final class SettlementPayListener implements SettlementPayCallBackListener {

    final FillOrderPresenter presenter;

    final SubmitOrderInfo orderInfo;

    SettlementPayListener(FillOrderPresenter presenter, SubmitOrderInfo info) {
        this.presenter = presenter;
        this.orderInfo = info;
    }

    /**
     * Cancelling the pay queue sends the user to order detail, not to the order list.
     */
    @Override
    public void onCancelQueue() {
        ((FillOrderView) this.presenter.getUI()).jumpToOrderDetail();
    }

    @Override
    public void setPayId(String lastPayId, String lastOrderId, String lastPayType) {
        ((FillOrderView) this.presenter.getUI()).setPayId(lastPayId, lastOrderId, lastPayType);
    }

    @Override
    public void start() {
        ((FillOrderView) this.presenter.getUI()).onPayStart(JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_fill_order_jump_to_pay));
    }

    @Override
    public void jumpToOrderListActivity() {
        ((FillOrderView) this.presenter.getUI()).jumpToOrderList();
    }

    @Override
    public void jumpToOrderDetailActivity() {
        ((FillOrderView) this.presenter.getUI()).jumpToOrderDetail();
    }

    @Override
    public void dismissLoadingDialog() {
        ((FillOrderView) this.presenter.getUI()).dismissLoadingDialog();
    }

    @Override
    public void riskUserJump(String sRiskUrl) {
        // The order's riskUrl takes precedence. When it is set, the view gets the sRiskUrl
        // argument together with the order, and the user falls back to the order list if that call
        // throws. Otherwise sRiskUrl is opened directly. With neither URL, the user lands on the
        // order list.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.riskUrl)) {
            try {
                ((FillOrderView) this.presenter.getUI()).onRiskUser(orderInfo, sRiskUrl);
            } catch (Exception e) {
                ((FillOrderView) this.presenter.getUI()).jumpToOrderList();
            }
        } else if (!TextUtils.isEmpty(sRiskUrl)) {
            ((FillOrderView) this.presenter.getUI()).openRiskUrl(sRiskUrl);
        } else {
            ((FillOrderView) this.presenter.getUI()).jumpToOrderList();
        }
    }

    /**
     * In both failure and success, the loading dialog is dismissed before the result is reported.
     */
    @Override
    public void failed() {
        ((FillOrderView) this.presenter.getUI()).dismissLoadingDialog();
        ((FillOrderView) this.presenter.getUI()).onPayFailed();
    }

    @Override
    public void succeed() {
        ((FillOrderView) this.presenter.getUI()).dismissLoadingDialog();
        ((FillOrderView) this.presenter.getUI()).onPaySucceed();
    }
}
