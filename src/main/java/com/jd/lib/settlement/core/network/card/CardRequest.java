package com.jd.lib.settlement.core.network.card;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.SubmitChildOrderInfo;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.jd.lib.settlement.core.utils.NewCurrentOrderHelper;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.JDGetWayQueueTools;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

/**
 * 订单请求: sends the order's current state (its modify type, the part it names, the cart) and
 * parses the answer into the same order. By default it refreshes the current order and reports
 * event 5; the submit request answers with the submit info and reports event 3.
 */
public class CardRequest {

    /**
     * 订单请求回调
     */
    public interface CardRequestCallback extends com.jd.lib.settlement.core.fillorder.card.callback.CardRequestCallback {
    }

    private final HttpGroup httpGroup;
    private final SubmitOrderProductInfo productInfo;
    private final NewCurrentOrder order;
    private String functionId = "currentOrder";
    private int event = 5;
    private boolean fullReload;
    private JDGetWayQueueTools.OnQueueCancelListener cancelListener;
    private com.jd.lib.settlement.core.fillorder.card.callback.CardRequestCallback callback;

    /**
     * @throws IllegalAccessException without a network group or an order there is nothing to send
     */
    public CardRequest(HttpGroup httpGroup, SubmitOrderProductInfo productInfo, NewCurrentOrder order) throws IllegalAccessException {
        if (httpGroup == null || order == null) {
            throw new IllegalAccessException("CardRequest needs a network group and an order");
        }
        this.httpGroup = httpGroup;
        this.productInfo = productInfo;
        this.order = order;
    }

    /**
     * Fetches the rule texts of one kind (invoice use 2, tax id 6, red packets 9, gift cards by
     * their type) with functionId getRuleText; the listener reads them under its own key.
     */
    public static void requestRules(BaseActivity activity, int type, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("getRuleText");
        setting.setPost(true);
        setting.putJsonParam("type", type);
        setting.setUseFastJsonParser(true);
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Sends functionId instead of the current order request and reports the answer as event.
     */
    public final void setEvent(String functionId, int event) {
        this.functionId = functionId;
        this.event = event;
    }

    public final void setOnQueueCancelListener(JDGetWayQueueTools.OnQueueCancelListener listener) {
        this.cancelListener = listener;
    }

    public final void setCallback(com.jd.lib.settlement.core.fillorder.card.callback.CardRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * The security page may have changed the whole order (payment password, virtual pay), so the
     * order is read again from the start (modify type 8).
     */
    public final void useSecurityUrl() {
        fullReload = true;
    }

    public final void request(com.jd.lib.settlement.core.fillorder.card.callback.CardRequestCallback callback) {
        setCallback(callback);
        execute();
    }

    /**
     * Drops the answer of a request already sent.
     */
    public final void cancel() {
        callback = null;
    }

    public final void execute() {
        if (fullReload) {
            order.setModifyType(8);
        }
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        setting.setFunctionId(functionId);
        setting.putJsonParam("modifyType", order.getModifyType());
        setting.putJsonParam("OrderStr", NewCurrentOrderHelper.toOrderStr(order));
        Object cartStr = buildCartStr();
        if (cartStr != null) {
            setting.putJsonParam("CartStr", cartStr);
        }
        if (cancelListener != null) {
            setting.setOnQueueCancelListener(cancelListener);
        }
        setting.setUseFastJsonParser(true);
        setting.setListener(new OrderAnswerListener());
        httpGroup.add(setting);
    }

    /**
     * The same priority as the other order requests: the SKU JSON for 170 orders, the stored cart
     * string for gift orders, else the checked items of the cart.
     */
    private Object buildCartStr() {
        if (order.is170()) {
            return SettlementOrderUtils.getSkusJson(order);
        }
        if (order.isGiftbuy() && !TextUtils.isEmpty(order.getCartStr())) {
            try {
                return new JSONObject(order.getCartStr());
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return productInfo != null ? productInfo.toCheckedCartStr() : null;
    }

    private final class OrderAnswerListener implements HttpGroup.OnCommonListener {

        @Override
        public void onReady(HttpGroup.HttpSettingParams setting) {
        }

        /**
         * A non-zero "code" goes to onError. The submit answer becomes the order's submit info (and
         * its child orders, for a mixed payment); it counts as failed when it asks for a captcha. Any other answer is parsed into the order.
         */
        @Override
        public void onEnd(HttpResponse response) {
            if (callback == null) {
                return;
            }
            JDJSONObject answer = response.getFastJsonObject();
            int code = answer.optInt("code");
            if (code != 0) {
                callback.onError(code);
                return;
            }
            boolean success = true;
            if (event == 3) {
                SubmitOrderInfo info = JDJSON.parseObject(response.getString(), SubmitOrderInfo.class);
                order.setSubmitOrderInfo(info);
                order.setSubmitChildOrderInfo(JDJSON.parseObject(answer.optString("submitChildOrderInfo"), SubmitChildOrderInfo.class));
                success = TextUtils.isEmpty(info.captchaUrl);
            } else {
                NewCurrentOrderHelper.parseOrder(order, answer);
            }
            order.setFunctionId(functionId);
            callback.onResult(order, event, success);
        }

        /** A submit that fails in transport leaves the order a submit info of its own, which asks for no captcha. */
        @Override
        public void onError(HttpError error) {
            if (event == 3) {
                order.setSubmitOrderInfo(new SubmitOrderInfo());
            }
            if (callback != null) {
                callback.onResult(order, event, false);
            }
        }
    }
}
