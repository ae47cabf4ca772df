/*
 * Image-loading listener that stores the finished bitmap in the activity's shareLogo field. Start,
 * failure and cancel do nothing, so shareLogo keeps whatever it held before. A share started
 * before loading ends sees that earlier value.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * 分享图下载完成后留作分享面板的图标；失败时分享用默认图标
 */
final class ShareLogoLoadListener implements JDImageLoadingListener {

    final CompleteOrderActivity activity;

    ShareLogoLoadListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.shareLogo = loadedImage;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
