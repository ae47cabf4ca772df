/*
 * Runnable that turns the fragment's use rule view back on when posted, skipping it if the view is
 * null.
 */
package com.jd.lib.settlement.virtualpay.coupon.fragment;

final class EnableButtonTask implements Runnable {
    final CouponFragment fragment;

    EnableButtonTask(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (null != fragment.useRuleView) {
            fragment.useRuleView.setEnabled(true);
        }
    }
}
