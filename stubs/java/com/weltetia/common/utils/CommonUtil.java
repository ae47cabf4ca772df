package com.weltetia.common.utils;

/** Stand-in for the host library's settings reads from the shared preferences. */
public class CommonUtil {

    public static boolean getBooleanFromPreference(String key, boolean fallback) {
        return CommonBase.getJdSharedPreferences().getBoolean(key, fallback);
    }
}
