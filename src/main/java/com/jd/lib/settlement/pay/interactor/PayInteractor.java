/*
 * Builds and sends the request for the list of payment methods. The constructor borrows the async
 * HTTP group from the context when that context is an IMyActivity. Otherwise requestPaymentType
 * creates a group through HttpGroupUtil the first time and keeps it for later calls. Each request
 * carries a CancelListener and a ResponseListener bound to this interactor, so results reach
 * subscribers only as events posted through postEvent.
 */
package com.jd.lib.settlement.pay.interactor;

import android.content.Context;
import android.text.TextUtils;

import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.base.BaseInteractor2;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public final class PayInteractor extends BaseInteractor2 {

    private IMyActivity activity;

    private Context context;
    private HttpGroup httpGroup;

    public PayInteractor(Context context) {
        this.context = context;
        if (null != context) {
            // A null context, or one that is not an IMyActivity, leaves both activity and
            // httpGroup null.
            if (context instanceof IMyActivity) {
                this.activity = (IMyActivity) context;
            }
        }
        if (null != activity) {
            this.httpGroup = activity.getHttpGroupaAsynPool();
        }
    }

    /**
     * 请求支付方式列表
     */
    public void requestPaymentType(PaymentAndDelivery payment) {
        OrderQueueHttpSetting httpSetting = new OrderQueueHttpSetting();
        httpSetting.setFunctionId("paymentType");
        // The user is not notified by the HTTP layer; failures reach callers as a payship_error
        // event instead.
        httpSetting.setNotifyUser(false);
        httpSetting.setOnQueueCancelListener(new CancelListener(this));
        // With a null payment the request goes out with no flags, no businessId and no transfer
        // JSON.
        if (null != payment) {
            // Only true flags are added; a false flag is left out of the request instead of being
            // sent as false.
            if (payment.isGiftBuy) {
                httpSetting.putJsonParam("giftBuy", payment.isGiftBuy);
            }
            if (payment.isSolidCard) {
                httpSetting.putJsonParam("solidCard", payment.isSolidCard);
            }
            if (payment.isRegularBuy) {
                httpSetting.putJsonParam("isRegularBuy", payment.isRegularBuy);
            }
            if (payment.isYYS) {
                httpSetting.putJsonParam("isYYS", payment.isYYS);
            }
            if (payment.isInternational) {
                httpSetting.putJsonParam("isInternational", payment.isInternational);
            }
            if (payment.isIousBuy) {
                httpSetting.putJsonParam("isIousBuy", payment.isIousBuy);
            }
            if (payment.isPresale) {
                // Sends a literal true, which matches the flag value because this branch runs only
                // when it is true.
                httpSetting.putJsonParam("isPresale", true);
            }
            String businessId = AdvertUtils.getBusinessId();
            // businessId is added only when non-empty, and only for a non-null payment.
            if (!TextUtils.isEmpty(businessId)) {
                httpSetting.putJsonParam("businessId",businessId);
            }
            httpSetting.setAddTransferJson(payment.addTransferJson);

            httpSetting.setTransferJson(payment.transferJson);

        }

        // Must stay on: ResponseListener reads getFastJsonObject, which this parser fills.
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new ResponseListener(this));

        addHttpSetting(httpSetting);
        // Lazy fallback used when no activity group was found; once created, the group is reused
        // by later requests.
        if (null == httpGroup) {
            HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
            httpGroup = httpGroupUtil.getHttpGroupaAsynPool();
        }
        httpGroup.add(httpSetting);
    }

}
