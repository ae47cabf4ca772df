/*
 * Runnable that moves the owning tab view's indicator to the tab selected when it runs, passing
 * the given root view.
 */
package com.jd.lib.settlement.payship.view;

import android.view.View;

final class DelayedRefreshRunnable implements Runnable {
    final View rootView;
    final DeliveryTimeTabView owner;

    DelayedRefreshRunnable(DeliveryTimeTabView tabView, View rootView) {
        this.owner = tabView;
        this.rootView = rootView;
    }

    @Override
    public void run() {
        owner.tabIndicator.moveIndicator(owner.selectedTab, rootView);
    }
}
