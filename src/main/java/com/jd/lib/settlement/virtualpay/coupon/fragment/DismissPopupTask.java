/*
 * Runnable that closes a given popup window when it runs, so posting it lets the popup be
 * dismissed later.
 */
package com.jd.lib.settlement.virtualpay.coupon.fragment;

import android.widget.PopupWindow;

final class DismissPopupTask implements Runnable {
    final CouponFragment fragment;
    final PopupWindow popupWindow;

    DismissPopupTask(CouponFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.popupWindow = window;
    }

    @Override
    public void run() {
        // A null window makes the task a no-op.
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }
}
