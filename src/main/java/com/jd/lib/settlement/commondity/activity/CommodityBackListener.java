/*
 * Title-bar back on the all-products page: sends the return click event with the activity's
 * tracking parameters under the product-list page id, then finishes.
 */
package com.jd.lib.settlement.commondity.activity;

import android.view.View;

/**
 * 标题栏返回，与返回键相同的埋点
 */
final class CommodityBackListener implements View.OnClickListener {

    final OrderCommodityActivity activity;

    CommodityBackListener(OrderCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickEventWithPageId("ProductList_ReturnTextExpo", activity.getTrackingParams(), "", "Neworder_ProductListView");
        activity.finish();
    }
}
