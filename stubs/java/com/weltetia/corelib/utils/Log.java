package com.weltetia.corelib.utils;

/**
 * Stand-in for the host library's log: android.util.Log behind level flags. As in a release
 * build, only errors are switched on.
 */
public class Log {

    public static boolean D = false;
    public static boolean I = false;
    public static boolean E = true;

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }
}
