package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the host app's links to its order centre; see {@link DeepLinkStarter}. */
public class DeepLinkOrderCenterHelper {

    public static void startOrderList(Context context) {
        DeepLinkStarter.start(context, DeepLinkStarter.route("orderList", null), -1);
    }

    public static void startOrderDetail(Context context, String orderId) {
        DeepLinkStarter.start(context, DeepLinkStarter.route("orderDetail", null).putExtra("orderId", orderId), -1);
    }

    public static void startLogisticsForResult(Activity activity, String orderId, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("logistics", null).putExtra("orderId", orderId), requestCode);
    }
}
