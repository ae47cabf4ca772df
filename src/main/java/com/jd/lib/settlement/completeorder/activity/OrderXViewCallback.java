/*
 * Both XView events are handled as no-ops, so the page keeps its state when the layer shows or
 * closes.
 */
package com.jd.lib.settlement.completeorder.activity;

import com.weltetia.common.XView.XViewCallBack;

/**
 * 成功页的营销浮层：展示与关闭都不影响页面
 */
final class OrderXViewCallback implements XViewCallBack {

    final CompleteOrderActivity activity;

    OrderXViewCallback(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onXViewDisplayed() {
    }

    @Override
    public void onXViewClosed() {
    }
}
