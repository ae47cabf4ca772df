package com.jd.lib.settlement.core.entity.virtualpay.coupon;

import com.jd.lib.settlement.core.entity.current.OrderCommodity;

import java.util.ArrayList;
import java.util.List;

/**
 * A coupon as the older coupon page (EditYouHuiLipinActivity) reads it: the Coupon of the coupon
 * answers, so the coupon list's rows show it, with the getters and the two fields that page uses.
 */
public class CouponInfo extends Coupon {
    public double FreightDiscountDouble;
    public boolean isMaxValue;

    public CouponInfo() {
    }

    public CouponInfo(int itemType) {
        super(itemType);
    }

    public CouponInfo(String name, int itemType) {
        super(name, itemType);
    }

    public CouponInfo(ArrayList<OrderCommodity> noCanUseCommodityList, String canNotUseMsg, int itemType,
                      boolean isLastItem, boolean isShowBottomMargin) {
        super(noCanUseCommodityList, canNotUseMsg, itemType, isLastItem, isShowBottomMargin);
    }

    public String getId() {
        return Id;
    }

    public String getKey() {
        return Key;
    }

    public boolean getSelected() {
        return Selected;
    }

    public boolean getCanUsed() {
        return CanUsed;
    }

    public Integer getCouponType() {
        return CouponType;
    }

    public int getCouponStyle() {
        return CouponStyle;
    }

    public List<String> getSupportSkuIDs() {
        return supportSkuIDs;
    }
}
