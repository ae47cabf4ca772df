/*
 * Applies a loaded bitmap as the notice's background on the handler thread, or, when the bitmap is
 * null and the notice has no text message, hides the notice.
 */
package com.jd.lib.settlement.virtualpay.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

final class SetNoticeBgRunnable implements  Runnable {
    final NoticeBgImageLoadingListener listener;
    final Bitmap bitmap;
    SetNoticeBgRunnable(NoticeBgImageLoadingListener listener,Bitmap bitmap){
        this.listener=listener;
        this.bitmap=bitmap;
    }
    @Override
    public final void run() {
        try {
            //主进程,执行更新操作
            if (listener.outerView.rootView != null) {
                if (bitmap == null) {
                    if (TextUtils.isEmpty(listener.notifyInfos.notifyMessage)) {
                        listener.outerView.rootView.setVisibility(View.GONE);
                    }
                } else {
                    // The image goes on the root view, over any colour that setNotifyInfos drew on
                    // the inner background view.
                    listener.outerView.rootView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
