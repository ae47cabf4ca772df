package com.weltetia.common.deeplinkhelper;

import android.app.Activity;

/** Stand-in for the host app's link to its top-up screen; see {@link DeepLinkStarter}. */
public class DeepLinkChargeHelper {

    public static void startChargeActivity(Activity activity, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("charge", null), requestCode);
    }
}
