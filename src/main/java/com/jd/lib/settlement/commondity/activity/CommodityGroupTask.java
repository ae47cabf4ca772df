/*
 * Fills the activity's promoValues map, from promo id to the first icon message of each group's
 * first commodity.
 */
package com.jd.lib.settlement.commondity.activity;

import com.jd.lib.settlement.core.entity.current.OrderCommodity;

import java.util.ArrayList;

/**
 * 记下每个促销分组的促销标签（组内首个商品的第一个标签），供返回时的埋点使用
 */
final class CommodityGroupTask implements Runnable {

    final OrderCommodityActivity activity;

    CommodityGroupTask(OrderCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (ArrayList<OrderCommodity> group : activity.groupedCommodities) {
            // Skips null or empty groups and heads with no first icon; a repeated promo id keeps
            // the last group's message.
            if (group == null || group.isEmpty()) {
                continue;
            }
            OrderCommodity head = group.get(0);
            if (head.iconList != null && !head.iconList.isEmpty() && head.iconList.get(0) != null) {
                activity.promoValues.put(head.getPromoId(), head.iconList.get(0).iconMsg);
            }
        }
    }
}
