package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the host app's link to its store page; see {@link DeepLinkStarter}. */
public class DeepLinkStoryHelper {

    public static void startStoryMainForResult(Activity activity, Bundle extras, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("storyMain", extras), requestCode);
    }
}
