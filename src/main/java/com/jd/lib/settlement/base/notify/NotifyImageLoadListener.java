/*
 * Receives the result of the background image load that show starts. A failure posts
 * HideNotifyRunnable, and a completion posts SetBackgroundRunnable with the bitmap, both to the
 * application handler. The notifyInfos kept here is the one that started the load, and the
 * runnables check its text to decide whether to hide an image-only notice.
 */
package com.jd.lib.settlement.base.notify;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.settlement.NotifyInfos;

final class NotifyImageLoadListener implements JDImageLoadingListener {
    final NotifyMessagePresenter presenter;
    final NotifyInfos notifyInfos;

    NotifyImageLoadListener(NotifyMessagePresenter presenter, NotifyInfos notifyInfos) {
        this.presenter = presenter;
        this.notifyInfos = notifyInfos;
    }

    /**
     * A started load needs no action, and a cancelled load likewise leaves the layout as it is.
     */
    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view1, JDFailReason failReason) {
        BaseApplication.getHandler().post(new HideNotifyRunnable(this));
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
        // The bitmap may be null; SetBackgroundRunnable treats that like a failure for a notice
        // without text.
        BaseApplication.getHandler().post(new SetBackgroundRunnable(this, loadedImage));
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
