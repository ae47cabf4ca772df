package com.weltetia.common.utils;

import android.app.Activity;
import android.util.Log;

import com.weltetia.common.entity.ShareInfo;

/** Stand-in for the host library's share panel, which is not rebuilt: the share is logged. */
public class ShareUtil {

    public static void panel(Activity activity, ShareInfo info) {
        Log.i("ShareUtil", "share " + info);
    }
}
