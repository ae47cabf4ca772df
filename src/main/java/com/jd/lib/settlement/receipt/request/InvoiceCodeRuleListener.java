/*
 * Forwards the "invoiceCodeRule" object from the rule response, requested by
 * InvoiceRequester.loadInvoiceCodeRule, to the invoice page as an
 * "invoiceFragmentCodeRuleResultAction" event on the bus named by pageTag.
 */
package com.jd.lib.settlement.receipt.request;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.aac.util.SyncEventBus;

/**
 * 发票代码规则的监听
 */
final class InvoiceCodeRuleListener implements HttpGroup.OnCommonListener {
    final InvoiceRequester requester;

    InvoiceCodeRuleListener(InvoiceRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        JDJSONObject result = httpResponse.getFastJsonObject();
        if (result != null) {
            try {
                // If the lookup or cast throws, the stack trace is printed and no event is posted.
                JDJSONObject jsonObject = (JDJSONObject) result.getJSONObject("invoiceCodeRule");
                SyncEventBus.getInstances(requester.pageTag).postToMainThread("invoiceFragmentAction", "invoiceFragmentCodeRuleResultAction", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Network failures post no event, so the page receives no code rule in that case.
     */
    @Override
    public final void onError(HttpError httpError) {

    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }
}
