/*
 * Hides the whole notice after its background image fails to load, but only when the notice has no
 * text message, so a text-only notice stays visible.
 */
package com.jd.lib.settlement.virtualpay.view;

import android.text.TextUtils;
import android.view.View;

final class HideNoticeRunnable implements  Runnable{
    final NoticeBgImageLoadingListener listener;
        HideNoticeRunnable(NoticeBgImageLoadingListener listener){
        this.listener=listener;
    }
    @Override
    public final void run() {
        // Any exception, for example from a null infos or root view, is printed instead of thrown
        // on the handler.
        try {
            //主进程,执行更新操作
            if (TextUtils.isEmpty(listener.notifyInfos.notifyMessage)) {
                listener.outerView.rootView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
