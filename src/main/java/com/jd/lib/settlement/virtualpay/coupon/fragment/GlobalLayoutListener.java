/*
 * One-time layout listener that shows the use-best guide after layout if the button is visible and
 * the tip was never shown, then removes itself.
 */
package com.jd.lib.settlement.virtualpay.coupon.fragment;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jd.lib.settlement.core.utils.CouponUtils;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CouponFragment fragment;

    GlobalLayoutListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // 推荐按钮可见且提示未展示过时，展示一次提示
        if (fragment.useBestButton.getVisibility() == View.VISIBLE && !CouponUtils.isTipsShown()) {
            fragment.showUseBestGuide();
            // Marks the tip as shown right after showing it, so later layouts and later screens
            // skip it.
            CouponUtils.setTipsShown();
        }

        // Removes itself after the first callback, whether or not the guide showed; the removal
        // method name depends on the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.useBestButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            fragment.useBestButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
