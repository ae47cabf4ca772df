package com.weltetia.common.deeplinkhelper;

import android.app.Activity;

/** Stand-in for the host app's link to its coupon centre; see {@link DeepLinkStarter}. */
public class DeepLinkCouponCenterHelper {

    public static void startCouponCenter(Activity activity, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("couponCenter", null), requestCode);
    }
}
