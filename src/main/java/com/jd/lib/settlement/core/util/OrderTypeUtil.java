/*
 * Decides from the order type whether the delivery-time choice is hidden; a null order leaves it
 * shown.
 */
package com.jd.lib.settlement.core.util;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;

public final class OrderTypeUtil {

    /**
     * 定期购订单的配送时间由定期购计划决定，不展示配送时间选择
     */
    public static boolean isDeliveryTimeHidden(NewCurrentOrder order) {
        return order != null && order.isRegularBuy();
    }
}
