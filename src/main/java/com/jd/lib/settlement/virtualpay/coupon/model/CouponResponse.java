/*
 * Serializable holder for one coupon answer. Notices and tab messages sit at the top level, while
 * the coupon lists and best-coupon data sit inside usedElecCoupons.
 */
package com.jd.lib.settlement.virtualpay.coupon.model;

import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.common.entity.settlement.NotifyInfos;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getCashCouponsNew, useOrCancelCoupon and useBestVertualCoupons.
 */
public class CouponResponse implements Serializable {
    /**
     * This field has no default, so it stays null unless the answer fills it. Code reading the
     * lists or best-coupon data must check it first.
     */
    public UsedElecCoupons usedElecCoupons;
    public NotifyInfos notifyInfos;
    public NotifyInfos cantUseBottomNotifyInfos;
    public String cantUseCouponsMsg;
    public String canAddItemCouponsMsg;
    public String canAddItemCouponsForUseMsg;
    public String cantAddItemCouponsMsg;
    public String beforeTimeItemCouponsMsg;

    /**
     * Holds three coupon lists: the main list, the add-item list and the early-use list. It also
     * carries the exception, best-coupon and overlay-icon fields that CouponInfo2 shows.
     */
    public static class UsedElecCoupons implements Serializable {
        public List<Coupon> Coupons;
        public List<Coupon> canAddItemCoupons;
        public List<Coupon> beforeTimeUseItemCoupons;
        public BestCouponMap bestCouponMap;
        public boolean hasMore;
        public String hasMoreMessage;
        public String exceptionMsg1;
        public String exceptionMsg2;
        public int exceptionType;
        public String notCanUsedCouponExplainMsg;
        public String bestCouponsMsg;
        public String discountFee;
        public String bestCouponsSelectCode;
        public String bestCouponsUsedCode;
        public int showCanUseSkulimitNum;
        public String overlayIcon;
        public String overlayGrayIcon;
        public boolean Flag;
        public String message;
        public String couponTipsMsg;
        public int couponTipsCode;
    }

    /**
     * The same type is held by CouponInfo2.bestCouponMap for the best-coupon bar.
     */
    public static class BestCouponMap implements Serializable {
        public boolean useBestCoupon;
        public String useBestCouponsTips;
        public String buttonMsg;
    }
}
