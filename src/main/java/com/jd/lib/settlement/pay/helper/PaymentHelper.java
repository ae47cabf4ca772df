/*
 * Holds a context and a page name for the payment screens. One method shows or hides a notice
 * under a payment option according to its message. The other sends a click event through
 * JDMtaUtils tagged with the stored page.
 */
package com.jd.lib.settlement.pay.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.core.entity.payment.PaymentInfo;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 支付方式的提示文案与点击埋点
 */
public final class PaymentHelper {

    private final Context context;
    private final String page;

    public PaymentHelper(Context context, String page) {
        this.context = context;
        this.page = page;
    }

    /**
     * 有提示文案时展示在支付方式下方，否则隐藏
     */
    public void showPaymentNotice(TextView noticeView, PaymentInfo.PaymentMsgInfos msgInfos) {
        if (msgInfos != null && !TextUtils.isEmpty(msgInfos.paymentMsg)) {
            noticeView.setText(msgInfos.paymentMsg);
            noticeView.setVisibility(View.VISIBLE);
        } else {
            // Null infos and an empty message both hide the view, so a notice left from an earlier
            // option does not stay visible.
            noticeView.setVisibility(View.GONE);
        }
    }

    public void sendClickEvent(String eventId, String eventParam, String pageParam, String pageId) {
        // The event is always sent with "onClick" and the page from the constructor, and the
        // remaining slots are empty strings.
        JDMtaUtils.sendCommonData(context, eventId, eventParam, "onClick", page, pageParam, "", "", pageId, "");
    }
}
