/*
 * Click handler for the license floor: it marks the license as checked in the floor data, posts a
 * floor event and submits the order.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

final class LicenseFloorClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;

    LicenseFloorClickListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (!this.activity.isFinishing()) {
            // Written before submitOrder, so the submit sees "1" under this key.
            this.activity.getFloorData().put("getILicenseView().isCheckLicense()", "1");
            this.activity.postEvent("LicenseFloor", "LicenseFloorEventAction");
            this.activity.submitOrder();
        }
    }
}
