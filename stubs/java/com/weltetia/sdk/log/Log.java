package com.weltetia.sdk.log;

/** Stand-in for the host SDK's log: android.util.Log behind level flags, as in a release build. */
public class Log {

    public static boolean I = false;

    public static void i(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }
}
