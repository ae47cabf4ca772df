/*
 * Runnable that starts a translate animation of the floor's splash view, built from the layout
 * width and the negated splash width.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import com.jd.lib.settlement.fillorder.mta.TranslateAnimatorSet;

/** 启动一个活动位移动画 */
final class BuyNowSplashRunnable implements Runnable {
    final BuyNowFloor floor;

    BuyNowSplashRunnable(BuyNowFloor v) {
        this.floor = v;
    }

    @Override
    public final void run() {
        // Skips when either view is missing, because both widths are read at run time. Example: a
        // 300 px layout and a 40 px splash give 300 and -40.
        if (this.floor.buyNowFloorSplash != null && this.floor.buyNowFloorLayout != null) {
            TranslateAnimatorSet animatorSet = new TranslateAnimatorSet(this.floor.buyNowFloorSplash, this.floor.buyNowFloorLayout.getWidth(), 0 - this.floor.buyNowFloorSplash.getWidth());
            animatorSet.buildAnimator().start();
        }
    }
}
