/*
 * Builds and sends the invoice page's network requests and hands each answer to a listener that
 * posts results on the event bus named by pageTag. The HttpGroup is taken from the page's activity
 * when LifecycleUtil still holds one for pageTag, and otherwise from a new HttpGroupUtil pool.
 * queryInvoiceData loads page data through the order queue with InvoiceGeneralListener,
 * checkInvoiceCode sends a "ruleCheck" request, and the two rule loaders delegate to CardRequest
 * with rule types 2 and 6. setProgressBarProvider must be called before queryInvoiceData for a
 * progress bar root to be attached.
 */
package com.jd.lib.settlement.receipt.request;

import android.view.ViewGroup;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.receipt.util.OrderJsonUtils;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.aac.util.LifecycleUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票网络请求处理类...
 *
 */
public class InvoiceRequester {
    public static final String TAG = InvoiceRequester.class.getSimpleName();
    private HttpGroup httpGroup;
    /**
     * Package-visible so the listeners can find the event bus and the activity for this page.
     */
    String pageTag;
    private ProgressBarProvider progressBarProvider;

    public InvoiceRequester(String pageTag) {
        this.pageTag = pageTag;
        // The activity registered under pageTag is cast to BaseActivity.
        BaseActivity baseActivity = (BaseActivity) LifecycleUtil.getInstance().getActivity(pageTag);
        if (baseActivity != null) {
            httpGroup = baseActivity.getHttpGroupaAsynPool();
        } else {
            httpGroup = new HttpGroupUtil().getHttpGroupaAsynPool();
        }
    }

    /**
     * 获取发票页面的数据
     *
     * @param venderCartInfo
     * @param newCurrentOrder
     */
    public final void queryInvoiceData(SubmitOrderProductInfo venderCartInfo, NewCurrentOrder newCurrentOrder) {
        if (Log.D) {
            Log.d(TAG, "queryInvoinceAllData");
        }
        // With no order, nothing is sent and no receipt event follows.
        if (newCurrentOrder == null) {
            Log.e(TAG, "newCurrentOrder--->null");
            return;
        }
        OrderQueueHttpSetting orderQueueHttpRequest = new OrderQueueHttpSetting();
        // The reporter wraps this same setting and is given to the listener for reporting business
        // failures.
        final ExceptionReporter exceptionReporter = new ExceptionReporter(orderQueueHttpRequest);
        orderQueueHttpRequest.setListener(new InvoiceGeneralListener(this, newCurrentOrder, exceptionReporter));
        orderQueueHttpRequest.setFunctionId("invoiceGeneral");
        orderQueueHttpRequest.setJsonParams(OrderJsonUtils.buildOrderJson(newCurrentOrder, venderCartInfo));
        orderQueueHttpRequest.setAddTransferJson(newCurrentOrder.addTransferJson);
        orderQueueHttpRequest.setNotifyUser(false);
        // Local file caching is enabled for the invoice data, and cancelling while queued closes
        // the page through QueueCancelHandler.
        orderQueueHttpRequest.setLocalFileCache(true);
        orderQueueHttpRequest.setUseFastJsonParser(true);
        orderQueueHttpRequest.setOnQueueCancelListener(new QueueCancelHandler(this));
        // The provider is optional; without it or without a root layout, no progress bar root is
        // set.
        if (progressBarProvider != null) {
            ViewGroup rootLayout = progressBarProvider.getRootLayout();
            if (rootLayout != null) {
                ((HttpSetting) orderQueueHttpRequest).setProgressBarRootLayout(rootLayout);
            }
        }
        httpGroup.add(orderQueueHttpRequest);
    }

    /**
     * 获取发票使用规则
     */
    public final void loadInvoiceUseRule(BaseActivity activity) {
        // Rule type 2; the answer is read under "invoiceUseRule" by InvoiceRuleListener.
        CardRequest.requestRules(activity, 2, new InvoiceRuleListener(this));
    }

    /**
     * 加载发票代码规则
     */
    public final void loadInvoiceCodeRule(BaseActivity activity) {
        // Rule type 6; the answer is read under "invoiceCodeRule" by InvoiceCodeRuleListener.
        CardRequest.requestRules(activity, 6, new InvoiceCodeRuleListener(this));
    }

    /**
     * 校验发票代码
     *
     * @param order 订单信息JSON
     */
    public final void checkInvoiceCode(String order, String invoiceSaveInfo) {
        InvoiceCodeCheckListener listener = new InvoiceCodeCheckListener(this, invoiceSaveInfo);
        OrderQueueHttpSetting httpSetting;
        httpSetting = new OrderQueueHttpSetting();
        httpSetting.setFunctionId("ruleCheck");
        httpSetting.setPost(true);
        httpSetting.setListener(listener);
        httpSetting.setNotifyUser(false);
        // The request goes to "ruleCheck" while the body names "saveInvoice" as its functionId.
        httpSetting.putJsonParam("functionId", "saveInvoice");
        httpSetting.setEffect(1);
        httpSetting.setUseFastJsonParser(true);
        // order must be JSON object text; if parsing fails the trace is printed and the request is
        // still sent without "OrderStr".
        try {
            httpSetting.putJsonParam("OrderStr", new JSONObject(order));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpGroup.add(httpSetting);
    }

    /**
     * Read only when queryInvoiceData builds its request.
     */
    public final void setProgressBarProvider(ProgressBarProvider provider) {
        this.progressBarProvider = provider;
    }

    public interface ProgressBarProvider {
        ViewGroup getRootLayout();
    }
}
