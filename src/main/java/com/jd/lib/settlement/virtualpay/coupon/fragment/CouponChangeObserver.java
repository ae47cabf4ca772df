/*
 * Observer that refreshes the coupon fragment's notice, tab titles, usable tab and best coupon
 * area each time new coupon data arrives.
 */
package com.jd.lib.settlement.virtualpay.coupon.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.virtualpay.coupon.model.CouponInfo2;

final class CouponChangeObserver implements Observer<CouponInfo2> {
    final CouponFragment fragment;

    CouponChangeObserver(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable CouponInfo2 info) {
        // Each update receives the same object, which may be null as the annotation allows.
        fragment.updateNotice(info);
        fragment.updateTabTitles(info);
        fragment.showCanUseTab(info);
        fragment.updateBestCoupon(info, true);
    }
}
