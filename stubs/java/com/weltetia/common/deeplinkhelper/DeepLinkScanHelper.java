package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the host app's link to its code scanner; see {@link DeepLinkStarter}. */
public class DeepLinkScanHelper {

    public static void startCaptureActivityForResult(Activity activity, Bundle extras, int requestCode, boolean flag) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("capture", extras), requestCode);
    }
}
