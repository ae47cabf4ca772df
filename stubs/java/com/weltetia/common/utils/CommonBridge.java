package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkStarter;

/** Stand-in for the host library's links to web pages; see {@link DeepLinkStarter}. */
public class CommonBridge {

    public static void goToMWithUrl(Context context, String url) {
        DeepLinkStarter.start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), -1);
    }

    public static void goToWebActivityForResultWithUrl(Activity activity, String url, Bundle extras, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extras != null) {
            intent.putExtras(extras);
        }
        DeepLinkStarter.start(activity, intent, requestCode);
    }
}
