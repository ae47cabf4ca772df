/*
 * Receives the answer to the invoice-code check and relays it to the invoice page as an
 * "invoiceFragmentCodeCheckAction" event on the event bus named by the requester's pageTag. A
 * parsed answer and a network failure post a Bundle built the same way, with "flag",
 * "invoiceSaveInfo" and a "message" key where one is set.
 */
package com.jd.lib.settlement.receipt.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.aac.util.SyncEventBus;

/**
 * 校验发票代码
 */
final class InvoiceCodeCheckListener implements HttpGroup.OnCommonListener {
    final InvoiceRequester requester;
    /**
     * Passed through unchanged into every posted Bundle, so the receiver gets back the info it
     * submitted along with the check result.
     */
    final String invoiceSaveInfo;

    InvoiceCodeCheckListener(InvoiceRequester requester, String invoiceSaveInfo) {
        this.requester = requester;
        this.invoiceSaveInfo = invoiceSaveInfo;
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        JDJSONObject result = httpResponse.getFastJsonObject();
        // When the body has no parsed JSON object, nothing is posted, so the page gets no answer
        // to this check.
        if (result != null) {
            boolean flag = result.optBoolean("flag");
            String msg = result.optString("message");
            Bundle data = new Bundle();
            // The "message" key is added only for a non-empty message, so the receiver may find it
            // absent.
            if (!TextUtils.isEmpty(msg)) {
                data.putString("message", msg);
            }
            data.putBoolean("flag", flag);
            data.putString("invoiceSaveInfo", invoiceSaveInfo);
            SyncEventBus.getInstances(requester.pageTag).postToMainThread("invoiceFragmentAction", "invoiceFragmentCodeCheckAction", data);
        }
    }

    @Override
    public final void onError(HttpError httpError) {
        Bundle data = new Bundle();
        // A network failure posts flag true with an empty message, in the same shape as a parsed
        // answer.
        data.putString("message", "");
        data.putBoolean("flag", true);
        data.putString("invoiceSaveInfo", invoiceSaveInfo);
        SyncEventBus.getInstances(requester.pageTag).postToMainThread("invoiceFragmentAction", "invoiceFragmentCodeCheckAction", data);
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }
}
