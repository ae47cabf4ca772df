/*
 * Splits a coupon list into usable and unusable lists by CanUsed, stores both on the given
 * response and returns that response.
 */
package com.jd.lib.settlement.core.util;

import com.jd.lib.settlement.core.entity.EditCouponResponse;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.CouponInfo;

import java.util.ArrayList;
import java.util.List;

public final class CouponListUtil {

    /**
     * 把优惠券分成可用与不可用（CanUsed）两组; a usable read-only coupon stays in the usable group, greyed
     */
    public static EditCouponResponse splitCoupons(List<CouponInfo> coupons, EditCouponResponse response) {
        ArrayList<CouponInfo> canUse = new ArrayList<>();
        ArrayList<CouponInfo> unUse = new ArrayList<>();
        // Null entries are dropped, and each group keeps the input order. Neither coupons nor
        // response may be null.
        for (CouponInfo coupon : coupons) {
            if (coupon == null) {
                continue;
            }
            if (!coupon.CanUsed) {
                unUse.add(coupon);
            } else {
                canUse.add(coupon);
            }
        }
        response.setCanUseCouponList(canUse);
        response.setUnUseCouponList(unUse);
        return response;
    }
}
