/*
 * Finishes the order-complete page on tap, with no result set and no click logged.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;

/**
 * 标题栏右侧的“完成”：关闭成功页
 */
final class ShopFollowClickListener implements View.OnClickListener {

    final CompleteOrderActivity activity;

    ShopFollowClickListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
