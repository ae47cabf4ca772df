/*
 * Builds a string key from an order and a coupon for grouping coupons by filter condition. The
 * parts are the coupon limit type, an order split flag, the display type, a display-specific part
 * and a coupon combination flag.
 */
package com.jd.lib.settlement.virtualpay.support;

import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.jdsdk.JdSdk;

public final class CouponKeyBuilder {

    /**
     * 构建筛选优惠券条件key
     * @param order 订单
     * @param coupon 优惠券
     * @return key
     */
    public static String buildKey(NewCurrentOrder order, Coupon coupon) {
        // Returned when either argument is null.
        String ret = "NULL";

        if (order != null && coupon != null) {
            StringBuilder builder = new StringBuilder();
            // 优惠券的限制类型
            builder.append(coupon.CouponLimitType);
            // 是否拆单
            if (order.isCanAddItemSplit) {
                builder.append("_A");
            } else {
                builder.append("_B");
            }
            builder.append("_");
            // 优惠券显示类型
            builder.append(coupon.discountStrType);
            builder.append("_");
            // 个性化显示
            if (coupon.discountStrType == 0) {
                // Display types 1 and 2 append the red discount plus a localized suffix only if
                // present; other types append nothing, leaving an empty segment.
                builder.append(-100);
            } else if (coupon.discountStrType == 1 || coupon.discountStrType == 2) {
                if (coupon.belowMsg1Map != null && !TextUtils.isEmpty(coupon.belowMsg1Map.redDiscount)) {
                    builder.append(coupon.belowMsg1Map.redDiscount);
                    builder.append(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_discount_text));
                }
            }
            // 优惠券组合规则
            if (order.isCouponsSplit) {
                builder.append("_A");
            } else {
                builder.append("_B");
            }

            // Example: limit type 1, isCanAddItemSplit true, display type 0, isCouponsSplit false
            // gives "1_A_0_-100_B"; display type 3 gives "1_A_3__B".
            ret = builder.toString();
        }

        return ret;
    }
}
