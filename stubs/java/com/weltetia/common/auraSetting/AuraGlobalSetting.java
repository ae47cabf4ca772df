package com.weltetia.common.auraSetting;

import android.app.Application;

import com.weltetia.jdsdk.JdSdk;

/** Stand-in for the host's plug-in setup: it makes the plug-in's Application the SDK's one. */
public class AuraGlobalSetting {

    public static void initJdMallBaseApplication(Application application) {
        JdSdk.getInstance().setApplication(application);
    }
}
