package com.weltetia.common.utils.pay;

/** Stand-in for the host library's cashier callbacks. */
public interface SettlementPayCallBackListener {

    void start();

    void succeed();

    void failed();

    void setPayId(String payId, String orderId, String payType);

    void riskUserJump(String url);

    void onCancelQueue();

    void jumpToOrderDetailActivity();

    void jumpToOrderListActivity();

    void dismissLoadingDialog();
}
