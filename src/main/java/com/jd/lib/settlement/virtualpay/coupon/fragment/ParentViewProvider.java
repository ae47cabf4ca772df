/*
 * Gives the ship requester the root view for its progress bar, taken from the coupon fragment's
 * parent fragment.
 */
package com.jd.lib.settlement.virtualpay.coupon.fragment;

import android.view.ViewGroup;

import com.jd.lib.settlement.ship.request.ShipRequester;

final class ParentViewProvider implements ShipRequester.ProgressHost {
    final CouponFragment fragment;

    ParentViewProvider(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewGroup getProgressBarRoot() {
        // Returns null when there is no parent fragment or its view is not a ViewGroup.
        return (fragment.getParentFragment() != null && fragment.getParentFragment().getView() instanceof ViewGroup)
                ? (ViewGroup)fragment.getParentFragment().getView() : null;
    }
}
