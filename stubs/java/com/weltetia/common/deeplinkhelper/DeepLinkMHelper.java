package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Stand-in for the host app's links to its web page screen; see {@link DeepLinkStarter}. */
public class DeepLinkMHelper {

    public static void startWebActivity(Context context, String url) {
        DeepLinkStarter.start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), -1);
    }

    public static void startWebActivity(Context context, Bundle extras) {
        DeepLinkStarter.start(context, DeepLinkStarter.route("web", extras), -1);
    }

    public static void startWebActivityForResult(Activity activity, Bundle extras, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("web", extras), requestCode);
    }
}
