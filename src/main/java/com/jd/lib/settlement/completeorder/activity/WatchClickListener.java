/*
 * Opens the stored order-change URL in the web activity for a result, with null as the third
 * argument and request code 1000.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;

import com.weltetia.common.utils.CommonBridge;

/**
 * 改单提示：打开改单网页
 */
final class WatchClickListener implements View.OnClickListener {

    final CompleteOrderActivity activity;
    final String url;

    WatchClickListener(CompleteOrderActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        CommonBridge.goToWebActivityForResultWithUrl(activity, url, null, 1000);
    }
}
