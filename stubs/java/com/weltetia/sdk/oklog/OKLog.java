package com.weltetia.sdk.oklog;

import android.util.Log;

/** Stand-in for the host SDK's log: android.util.Log behind level flags, as in a release build. */
public class OKLog {

    public static boolean D = false;
    public static boolean E = true;

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
