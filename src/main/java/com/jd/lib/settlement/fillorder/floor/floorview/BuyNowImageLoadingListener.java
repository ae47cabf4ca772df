/*
 * Starts the floor's animation after an image finishes loading, and uses the floor's
 * isPlayAnimation flag so that later completions do not restart it. The started, failed and
 * cancelled callbacks do nothing.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/** 一键购买图片加载监听，首次加载完成后启动闪亮的动画 */
final class BuyNowImageLoadingListener implements JDImageLoadingListener {
    final BuyNowFloor floor;

    BuyNowImageLoadingListener(BuyNowFloor v) {
        this.floor = v;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (!this.floor.isPlayAnimation) {
            // The flag is never cleared here, so only the first completed load starts the
            // animation unless the floor resets it.
            this.floor.isPlayAnimation = true;
            this.floor.startAnimation();
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
