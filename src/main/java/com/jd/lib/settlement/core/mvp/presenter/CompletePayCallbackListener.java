/*
 * Relays cashier payment events to the success page through the presenter's view. start shows the
 * loading dialog. succeed and failed close it before posting the result tagged PAY_TYPE_CASHIER.
 * Queue cancel and both jump events send the page to the order list, while setPayId and
 * riskUserJump are ignored.
 */
package com.jd.lib.settlement.core.mvp.presenter;

import com.weltetia.common.utils.pay.SettlementPayCallBackListener;

/**
 * 收银台回调转给成功页：加载框、支付结果和跳转订单列表
 */
final class CompletePayCallbackListener implements SettlementPayCallBackListener {

    final CompleteOrderPresenter presenter;

    CompletePayCallbackListener(CompleteOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        presenter.getUI().showLoading();
    }

    @Override
    public void succeed() {
        presenter.getUI().dismissLoading();
        presenter.getUI().postPayStatus(true, CompleteOrderPresenter.PAY_TYPE_CASHIER);
    }

    @Override
    public void failed() {
        presenter.getUI().dismissLoading();
        presenter.getUI().postPayStatus(false, CompleteOrderPresenter.PAY_TYPE_CASHIER);
    }

    @Override
    public void setPayId(String payId, String orderId, String payType) {
    }

    @Override
    public void riskUserJump(String url) {
    }

    /**
     * Cancelling the queue ends on the same order list as the two jump events below.
     */
    @Override
    public void onCancelQueue() {
        presenter.getUI().goToOrderList();
    }

    @Override
    public void jumpToOrderDetailActivity() {
        presenter.getUI().goToOrderList();
    }

    @Override
    public void jumpToOrderListActivity() {
        presenter.getUI().goToOrderList();
    }

    @Override
    public void dismissLoadingDialog() {
        presenter.getUI().dismissLoading();
    }
}
