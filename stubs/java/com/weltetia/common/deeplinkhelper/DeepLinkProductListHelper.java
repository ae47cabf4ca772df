package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the host app's link to its product list; see {@link DeepLinkStarter}. */
public class DeepLinkProductListHelper {

    public static void startConvergeListActivityForResult(Activity activity, Bundle extras, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("convergeList", extras), requestCode);
    }
}
