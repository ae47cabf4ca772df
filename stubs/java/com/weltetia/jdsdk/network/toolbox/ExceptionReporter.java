package com.weltetia.jdsdk.network.toolbox;

import android.util.Log;

/** Stand-in for the host library's crash and business-error reporting: it logs what it is given. */
public class ExceptionReporter {

    private static final String TAG = "ExceptionReporter";

    private final HttpSetting setting;

    public ExceptionReporter(HttpSetting setting) {
        this.setting = setting;
    }

    public static void reportExceptionToBugly(Throwable throwable) {
        Log.e(TAG, "reported", throwable);
    }

    public void reportHttpBusinessException(HttpResponse response) {
        Log.e(TAG, "business error in " + setting.getFunctionId() + ": " + response.getString());
    }
}
