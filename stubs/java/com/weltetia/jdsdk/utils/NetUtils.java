package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltetia.jdsdk.JdSdk;

/** Stand-in for the host SDK's network state helper, read from the ConnectivityManager. */
public class NetUtils {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) JdSdk.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE" and so on, or "UNKNOWN" without a known network. */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        return info == null || info.getTypeName() == null ? "UNKNOWN" : info.getTypeName().toUpperCase();
    }
}
