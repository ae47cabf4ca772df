/*
 * Receives the result of PayUtils.doPayFinishForward, which MixPayMentActivity.forwardPayFinish
 * starts after a successful payment. A non-empty URL is paid through a web page; an error or an
 * empty URL opens the order list instead.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;

final class BrowserUrlListener implements CommonBase.BrowserAllUrlListener {

    final MixPayMentActivity activity;

    BrowserUrlListener(MixPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {

    }

    /**
     * 出错时跳转订单列表
     */
    @Override
    public final void onError(HttpError error) {
        // Once the activity is finishing, a late reply starts no new screen.
        if (!activity.isFinishing()) {
            DeepLinkOrderCenterHelper.startOrderList(activity);
        }
    }

    /**
     * 拿到地址后通过网页支付，否则跳转订单列表
     */
    @Override
    public final void onComplete(String url) {
        if (!activity.isFinishing()) {
            // An empty or null URL counts as no address, so the user still lands on the order
            // list.
            if (!TextUtils.isEmpty(url)) {
                PayUtils.doPayWithWebURL(activity, url, "1");
            } else {
                DeepLinkOrderCenterHelper.startOrderList(activity);
            }
        }
    }
}
