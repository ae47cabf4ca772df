/*
 * Serializable, cloneable coupon that also serves as a multi-type list item: getItemType returns
 * itemType, which stays 1001 unless a constructor sets it, so the same class backs coupon rows as
 * well as rows built only from a name or from a list of commodities the coupon cannot cover. Its
 * helpers turn text fields into values for display: Discount and couponDiscount become ints, and
 * TimeBegin and TimeEnd, read as epoch milliseconds, become yyyy.MM.dd day strings.
 */
package com.jd.lib.settlement.core.entity.virtualpay.coupon;

import android.text.TextUtils;

import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.weltetia.common.baseRecycleAdapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Coupon implements Serializable, Cloneable, MultiItemEntity {
    public String Id;
    public String Key;
    public boolean Selected;
    public boolean CanUsed;
    public int CouponType;
    public int CouponStyle;
    public int CouponLimitType;
    public String Discount;
    public String TimeBegin;
    public String TimeEnd;
    public String couponDiscount;
    public String reductionName;
    public String name;
    public String scope;
    public String batchId;
    public String couponMsg;
    public String discountStr;
    public int discountStrType;
    public String quotaStr;
    public String couponsLogo;
    public String couponPattern;
    public boolean readOnly;
    public boolean isPlusExclusive;
    public boolean isSupportOverlay;
    public String overlayMsg;
    public boolean isCanAddItem;
    public String canAddItemMsg;
    public String canAddItemTitle;
    public List<String> supportSkuIDs;
    public BelowMsg1Map belowMsg1Map;
    public String belowMsg2;
    public boolean isModify;
    /**
     * Value getItemType reports when the no-argument constructor is used; the other three
     * constructors overwrite it.
     */
    public int itemType = 1001;
    public ArrayList<OrderCommodity> mNoCanUseCommodityList;
    public String canNotUseMsg;
    public boolean isLastItem;
    public boolean isShowBottomMargin;
    public boolean isShowBottomLine;

    public Coupon() {
    }

    public Coupon(int itemType) {
        this.itemType = itemType;
    }

    public Coupon(String name, int itemType) {
        this.name = name;
        this.itemType = itemType;
    }

    /**
     * Builds a row for commodities the coupon cannot apply to, with its message and layout flags;
     * the coupon's own fields such as Id and Discount stay unset.
     */
    public Coupon(ArrayList<OrderCommodity> noCanUseCommodityList, String canNotUseMsg, int itemType,
                  boolean isLastItem, boolean isShowBottomMargin) {
        this.mNoCanUseCommodityList = noCanUseCommodityList;
        this.canNotUseMsg = canNotUseMsg;
        this.itemType = itemType;
        this.isLastItem = isLastItem;
        this.isShowBottomMargin = isShowBottomMargin;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getDiscount() {
        return Discount;
    }

    /**
     * Null or empty Discount gives 0; otherwise it parses as a double and the cast truncates
     * toward zero, so "12.9" gives 12 and "-3.5" gives -3. Text that is not a number lets
     * NumberFormatException leave this method.
     */
    public int getIntDiscount() {
        return TextUtils.isEmpty(Discount) ? 0 : (int) Double.parseDouble(Discount);
    }

    /**
     * The face value as text, or "-1" when the coupon has none.
     */
    public String getCouponDiscountValue() {
        return TextUtils.isEmpty(couponDiscount) ? "-1" : couponDiscount;
    }

    /**
     * The face value when it is a whole number, otherwise -1.
     */
    public int getCouponDiscountIntValue() {
        // Returns the value only when it has no fraction: "20" and "20.0" give 20, while "19.5",
        // "NaN", null, empty or non-numeric text give -1. A whole value beyond int range is
        // clamped by the cast, so "1e12" gives 2147483647.
        if (!TextUtils.isEmpty(couponDiscount)) {
            try {
                double value = Double.parseDouble(couponDiscount);
                if (value == Math.floor(value)) {
                    return (int) value;
                }
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    public String getReductionName() {
        return reductionName;
    }

    public String getTimeBegin() {
        return TimeBegin;
    }

    public String getTimeBeginShow() {
        return formatDay(TimeBegin);
    }

    public String getTimeEndShow() {
        return formatDay(TimeEnd);
    }

    /**
     * Reads the text as epoch milliseconds and formats the day in the default time zone and
     * locale, so "0" gives 1970.01.01 in a UTC zone. Null or empty input gives "", and non-numeric
     * text comes back unchanged. A new SimpleDateFormat is made per call because that class must
     * not be shared across threads.
     */
    static String formatDay(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        try {
            return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /**
     * Object.clone makes a shallow copy, so supportSkuIDs, belowMsg1Map and mNoCanUseCommodityList
     * are shared between the copy and the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public static class BelowMsg1Map implements Serializable {
        public String belowMsg1;
        public String redDiscount;
        public String redAmount;
    }
}
