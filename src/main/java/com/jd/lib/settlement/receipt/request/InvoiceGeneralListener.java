/*
 * Handles the "invoiceGeneral" response sent by InvoiceRequester.queryInvoiceData and reports the
 * outcome to the invoice view model over the page's event bus. A parsed InvoiceGeneral with
 * invoiceInfo posts "receiptEnd" with the entity and the order's product type. A missing JSON
 * body, a null parse result, a missing invoiceInfo or a network error each post "receiptError"
 * with an empty Bundle. Only the null-parse case also reports a business exception. Progress and
 * start callbacks only log in debug builds.
 */
package com.jd.lib.settlement.receipt.request;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceGeneral;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.aac.util.SyncEventBus;

/**
 * 获取发票页面数据的网络监听
 *
 */
final class InvoiceGeneralListener implements HttpGroup.OnAllListener {
    final InvoiceRequester requester;
    /**
     * Kept so the product type is derived from the same order that built the request body.
     */
    final NewCurrentOrder newCurrentOrder;
    final ExceptionReporter exceptionReporter;

    InvoiceGeneralListener(InvoiceRequester requester, NewCurrentOrder newCurrentOrder, ExceptionReporter exceptionReporter) {
        this.requester = requester;
        this.newCurrentOrder = newCurrentOrder;
        this.exceptionReporter = exceptionReporter;
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        // The fast JSON object is only checked for presence; the typed entity is parsed again from
        // the raw response string.
        if (httpResponse.getFastJsonObject() != null) {
            InvoiceGeneral invoiceGeneral = JDJSON
                    .parseObject(httpResponse.getString(), InvoiceGeneral.class);
            if (invoiceGeneral != null) {
                if (invoiceGeneral.invoiceInfo != null) {
                    // 发送发票信息
                    Bundle data = new Bundle();
                    // The whole InvoiceGeneral is stored under "invoiceInfo", not just its
                    // invoiceInfo field.
                    data.putSerializable("invoiceInfo", invoiceGeneral);
                    data.putString("productType", OrderUtils.getProductType(newCurrentOrder));
                    SyncEventBus.getInstances(requester.pageTag).postToMainThread("invoiceViewModelAction", "receiptEnd", data);
                } else {
                    SyncEventBus.getInstances(requester.pageTag).postToMainThread("invoiceViewModelAction", "receiptError", new Bundle());
                }
            } else {
                // The reporter was created around this request's setting, so the business
                // exception is reported against it.
                exceptionReporter.reportHttpBusinessException(httpResponse);
                SyncEventBus.getInstances(requester.pageTag).postToMainThread("invoiceViewModelAction", "receiptError", new Bundle());
            }
        } else {
            SyncEventBus.getInstances(requester.pageTag).postToMainThread("invoiceViewModelAction", "receiptError", new Bundle());
        }
    }

    @Override
    public final void onError(HttpError httpError) {
        //加载发票数据出错
        SyncEventBus.getInstances(requester.pageTag).postToMainThread("invoiceViewModelAction", "receiptError", new Bundle());
    }

    @Override
    public final void onProgress(int total, int num) {
        // Debug logging only; it has no effect on the request.
        if (Log.D) {
            Log.d(InvoiceRequester.TAG, "max -->> " + total);
        }
        if (Log.D) {
            Log.d(InvoiceRequester.TAG, "progress -->> " + num);
        }
    }

    @Override
    public final void onStart() {
        if (Log.D) {
            Log.d(InvoiceRequester.TAG, "setUpConnAndGetData()" + "-start");
        }
    }
}
