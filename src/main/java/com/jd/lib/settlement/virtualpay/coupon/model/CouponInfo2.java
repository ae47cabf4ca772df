package com.jd.lib.settlement.virtualpay.coupon.model;

import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.common.entity.settlement.NotifyInfos;

import java.util.ArrayList;
import java.util.List;

/**
 * What the coupon page shows, built by CouponViewModel from the coupon answers: the rows of both
 * tabs, their counts, the best-coupon bar and the exception view.
 */
public class CouponInfo2 {
    public List<Coupon> canUseCouponList = new ArrayList<>();
    public List<Coupon> notCanUseCouponList = new ArrayList<>();
    public int canUseCouponListSize;
    public int notCanUseCouponListSize;
    public boolean hasCanAddItemCoupons;
    public CouponResponse.BestCouponMap bestCouponMap;
    public String bestCouponsMsg;
    public String discountFee;
    public String bestCouponsSelectCode;
    public String bestCouponsUsedCode;
    public String couponExceptionMainMsg;
    public String couponExceptionMsg;
    public int couponExceptionType;
    public String notCanUsedCouponExplainMsg;
    public int showCanUseSkulimitNum;
    public String overlayIcon;
    public String overlayGrayIcon;
    public NotifyInfos notifyInfos;
    public NotifyInfos cantUseBottomNotifyInfos;
    public String cantUseCouponsMsg;
}
