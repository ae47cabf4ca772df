/*
 * Passes image-loader callbacks for a notice background back to the view: failure posts a
 * HideNoticeRunnable and success posts a SetNoticeBgRunnable carrying the bitmap, both onto the
 * application handler. The runnables read this listener's view and notify infos; start and cancel
 * callbacks do nothing.
 */
package com.jd.lib.settlement.virtualpay.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.settlement.NotifyInfos;

final class NoticeBgImageLoadingListener implements JDImageLoadingListener {
    final TabBottomNoticeView outerView;
    /**
     * Kept so the runnables can check whether a text message exists before hiding the notice.
     */
    final NotifyInfos notifyInfos;
    NoticeBgImageLoadingListener(TabBottomNoticeView view, NotifyInfos infos){
        outerView=view;
        notifyInfos=infos;
    }
    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        BaseApplication.getHandler().post(new HideNoticeRunnable(this));
    }
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        final Bitmap bitmap = loadedImage;
        BaseApplication.getHandler().post(new SetNoticeBgRunnable(this,bitmap));
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
