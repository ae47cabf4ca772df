package com.weltetia.common.auraSetting;

import android.app.Application;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.PlaceholderDraweeSupplier;
import com.weltetia.jdsdk.JdSdk;

/**
 * Stand-in for the host's plug-in setup: it makes the plug-in's Application the SDK's one and sets up
 * the drawee views (on the placeholder image pipeline).
 */
public class AuraGlobalSetting {

    public static void initJdMallBaseApplication(Application application) {
        JdSdk.getInstance().setApplication(application);
        SimpleDraweeView.initialize(new PlaceholderDraweeSupplier(application));
    }
}
