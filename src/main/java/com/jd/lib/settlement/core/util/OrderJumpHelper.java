/*
 * Navigation from the settlement screens to the order list, through DeepLinkOrderCenterHelper, and
 * to the host app's launch activity.
 */
package com.jd.lib.settlement.core.util;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;

public final class OrderJumpHelper {

    public static void openOrderList(BaseActivity activity) {
        DeepLinkOrderCenterHelper.startOrderList(activity);
    }

    /**
     * 回到宿主应用的首页（启动页）
     */
    public static void openHomePage(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // Nothing happens when the package has no launch intent. CLEAR_TOP removes any activities
        // above an existing launch activity in the task.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
