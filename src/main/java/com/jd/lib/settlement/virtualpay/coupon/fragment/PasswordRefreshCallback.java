/*
 * Callback that asks the coupon view model to refresh after a password step, only while the
 * fragment is still added.
 */
package com.jd.lib.settlement.virtualpay.coupon.fragment;

import com.jd.lib.settlement.fillorder.callback.SimpleCallback;
import com.jd.lib.settlement.virtualpay.coupon.viewmodel.CouponViewModel;

final class PasswordRefreshCallback implements SimpleCallback {
    final CouponFragment fragment;

    PasswordRefreshCallback(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // Skips the call once the fragment is detached, so a late callback does not reach its view
        // model.
        if (fragment.isAdded()) {
            ((CouponViewModel) fragment.getViewModel()).openPasswordRefresh();
        }
    }
}
