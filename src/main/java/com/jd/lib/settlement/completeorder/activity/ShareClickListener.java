/*
 * Holds the share title, text, link and icon URL given when the listener is built, and passes them
 * unchanged to showShare on tap, so later changes to the page's data do not reach this button.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;

/**
 * 分享有礼：打开分享面板
 */
final class ShareClickListener implements View.OnClickListener {

    final CompleteOrderActivity activity;
    final String title;
    final String content;
    final String url;
    final String iconUrl;

    ShareClickListener(CompleteOrderActivity activity, String title, String content, String url, String iconUrl) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
        this.iconUrl = iconUrl;
    }

    @Override
    public void onClick(View v) {
        activity.showShare(title, content, url, iconUrl);
    }
}
