/*
 * Serializable holder of two CouponInfo lists, canUseCouponList and unUseCouponList, each starting
 * empty. The getters return the list itself, so adding to it changes this object; the setters
 * replace it, and a null passed in makes the getter return null.
 */
package com.jd.lib.settlement.core.entity;

import com.jd.lib.settlement.core.entity.virtualpay.coupon.CouponInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class EditCouponResponse implements Serializable {
    private ArrayList<CouponInfo> canUseCouponList = new ArrayList<>();
    private ArrayList<CouponInfo> unUseCouponList = new ArrayList<>();

    public ArrayList<CouponInfo> getCanUseCouponList() {
        return canUseCouponList;
    }

    public void setCanUseCouponList(ArrayList<CouponInfo> canUseCouponList) {
        this.canUseCouponList = canUseCouponList;
    }

    public ArrayList<CouponInfo> getUnUseCouponList() {
        return unUseCouponList;
    }

    public void setUnUseCouponList(ArrayList<CouponInfo> unUseCouponList) {
        this.unUseCouponList = unUseCouponList;
    }
}
