package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.jdsdk.JdSdk;

/** Stand-in for the host SDK's shared settings: the app's one SharedPreferences file. */
public class SharedPreferencesUtil {

    public static SharedPreferences getSharedPreferences() {
        return JdSdk.getInstance().getApplicationContext().getSharedPreferences("jdAndroidClient", Context.MODE_PRIVATE);
    }
}
