/*
 * Runs on the application handler after the background image finishes loading. A bitmap becomes
 * notifyLayout's background, while a null bitmap hides the layout only when the notice has no
 * text.
 */
package com.jd.lib.settlement.base.notify;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

final class SetBackgroundRunnable implements Runnable {
    final NotifyImageLoadListener owner;
    final Bitmap bitmap;

    SetBackgroundRunnable(NotifyImageLoadListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            // Nothing happens if bindViews never found the layout.
            if (owner.presenter.notifyLayout != null) {
                if (bitmap == null) {
                    if (TextUtils.isEmpty(owner.notifyInfos.notifyMessage)) {
                        owner.presenter.notifyLayout.setVisibility(View.GONE);
                    }
                } else {
                    owner.presenter.notifyLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
