/*
 * Runs on the application handler after the background image fails to load; it hides the notice
 * only when it has no text, so a text notice stays visible without its image.
 */
package com.jd.lib.settlement.base.notify;

import android.text.TextUtils;
import android.view.View;

final class HideNotifyRunnable implements Runnable {
    final NotifyImageLoadListener owner;

    HideNotifyRunnable(NotifyImageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            if (TextUtils.isEmpty(owner.notifyInfos.notifyMessage)) {
                owner.presenter.notifyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
