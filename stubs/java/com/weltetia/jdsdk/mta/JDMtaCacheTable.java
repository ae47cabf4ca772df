package com.weltetia.jdsdk.mta;

import android.util.Log;

/** Stand-in for the host's cache of pending tracking data, which is not rebuilt: the removal is logged. */
public class JDMtaCacheTable {

    public static void delete(String key) {
        Log.i("JDMtaCacheTable", "delete " + key);
    }
}
