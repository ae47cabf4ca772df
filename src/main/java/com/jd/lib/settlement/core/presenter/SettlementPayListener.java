/*
 * Receives progress and outcome callbacks from the payment flow started by startPayment and turns
 * each one into a navigation or dialog call on the presenter's view. It keeps the submit info so
 * that a risk check can be sent to verification. Success and failure both dismiss the dialog
 * first, then either close the screen or show the failure.
 */
package com.jd.lib.settlement.core.presenter;

import android.text.TextUtils;

import com.jd.lib.settlement.core.R;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.weltetia.common.utils.pay.SettlementPayCallBackListener;
import com.weltetia.jdsdk.JdSdk;

final class SettlementPayListener implements SettlementPayCallBackListener {

    final FillOrderPresenter presenter;

    final SubmitOrderInfo orderInfo;

    SettlementPayListener(FillOrderPresenter presenter, SubmitOrderInfo info) {
        this.presenter = presenter;
        this.orderInfo = info;
    }

    /**
     * Cancelling the queue leads to the order detail, the same as jumpToOrderDetailActivity.
     */
    @Override
    public void onCancelQueue() {
        ((FillOrderView) this.presenter.getUI()).goToOrderDetail();
    }

    @Override
    public void setPayId(String lastPayId, String lastOrderId, String lastPayType) {
        ((FillOrderView) this.presenter.getUI()).onValidateSet(lastPayId, lastOrderId, lastPayType);
    }

    @Override
    public void start() {
        ((FillOrderView) this.presenter.getUI()).showTitledDialog(JdSdk.getInstance().getApplicationContext().getResources().getString(R.string.settlement_fill_order_jump_to_pay));
    }

    @Override
    public void jumpToOrderListActivity() {
        ((FillOrderView) this.presenter.getUI()).goToOrderList();
    }

    @Override
    public void jumpToOrderDetailActivity() {
        ((FillOrderView) this.presenter.getUI()).goToOrderDetail();
    }

    @Override
    public void dismissLoadingDialog() {
        ((FillOrderView) this.presenter.getUI()).dismissDialog();
    }

    /**
     * Order of choices: a risk URL on the submit info goes to verification, falling back to the
     * order list if that throws; otherwise a non-empty sRiskUrl opens payment; otherwise the order
     * list.
     */
    @Override
    public void riskUserJump(String sRiskUrl) {
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.riskUrl)) {
            try {
                ((FillOrderView) this.presenter.getUI()).goToRiskVerify(orderInfo, sRiskUrl);
            } catch (Exception e) {
                ((FillOrderView) this.presenter.getUI()).goToOrderList();
            }
        } else if (!TextUtils.isEmpty(sRiskUrl)) {
            ((FillOrderView) this.presenter.getUI()).goToPay(sRiskUrl);
        } else {
            ((FillOrderView) this.presenter.getUI()).goToOrderList();
        }
    }

    @Override
    public void failed() {
        ((FillOrderView) this.presenter.getUI()).dismissDialog();
        ((FillOrderView) this.presenter.getUI()).showPayFailed();
    }

    @Override
    public void succeed() {
        ((FillOrderView) this.presenter.getUI()).dismissDialog();
        ((FillOrderView) this.presenter.getUI()).onCloseRequested();
    }
}
