package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the host app's link to its flash-sale list; see {@link DeepLinkStarter}. */
public class DeepLinkMiaoShaHelper {

    public static void startMiaoShaListForResult(Activity activity, Bundle extras, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("miaoShaList", extras), requestCode);
    }
}
