package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the host app's links to its address screens; see {@link DeepLinkStarter}. */
public class DeepLinkAddressHelper {

    public static void startEditOrderAddressDynamic(Activity activity, Bundle extras, boolean forResult, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("editOrderAddress", extras), forResult ? requestCode : -1);
    }

    public static void startEditOrderAddressListFloorDynamic(Activity activity, Bundle extras, boolean forResult, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("editOrderAddressList", extras), forResult ? requestCode : -1);
    }

    public static void startSelfPickAddressActivityForResult(Activity activity, Bundle extras, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("selfPickAddress", extras), requestCode);
    }
}
