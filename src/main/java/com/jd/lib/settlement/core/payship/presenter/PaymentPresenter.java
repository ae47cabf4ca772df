/*
 * Requests the available payment methods from the paymentType function and passes the reply to the
 * attached PaymentView. loadPayments builds the request from PaymentParams and queues it on the
 * hosting activity's asynchronous HTTP pool. PaymentsListener.onEnd then reads the fast-JSON reply
 * and updates the view in a fixed order: title, notification, element names, payment types with
 * their SKUs, then the bottom texts. Results go to getUI() rather than to the view that started
 * the request. createNullObject gives the base presenter NullPaymentView, whose methods do
 * nothing.
 */
package com.jd.lib.settlement.core.payship.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.payment.PaymentParams;
import com.jd.lib.settlement.core.entity.payment.PaymentShowSkus;
import com.jd.lib.settlement.core.entity.payment.PaymentType;
import com.jd.lib.settlement.core.payship.view.PaymentView;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

/**
 * 选择支付方式页：请求支付方式（paymentType）并交给页面
 */
public class PaymentPresenter extends BasePresenter<PaymentView> {

    /**
     * The view must be a BaseActivity, because it is cast to one to reach the request pool. A null
     * params sends only the function id, with no payment id, flags or transfer JSON.
     */
    public void loadPayments(PaymentView view, PaymentParams params) {
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        setting.setFunctionId("paymentType");
        if (params != null) {
            setting.putJsonParam("paymentId", params.paymentId);
            // Each flag is added only when it is true, so a false flag is left out of the request
            // rather than sent as false.
            if (params.isGiftBuy) {
                setting.putJsonParam("giftBuy", true);
            }
            if (params.isSolidCard) {
                setting.putJsonParam("solidCard", true);
            }
            if (params.isYYS) {
                setting.putJsonParam("isYYS", true);
            }
            if (params.isInternational) {
                setting.putJsonParam("isInternational", true);
            }
            if (params.isIousBuy) {
                setting.putJsonParam("isIousBuy", true);
            }
            if (params.isPresale) {
                setting.putJsonParam("isPresale", true);
            }
            if (params.isRegularBuy) {
                setting.putJsonParam("isRegularBuy", true);
            }
            setting.setTransferJson(params.transferJson);
            setting.setAddTransferJson(params.addTransferJson);
        }
        setting.setNotifyUser(false);
        // Fast JSON parsing is turned on so that onEnd can read the reply through
        // getFastJsonObject.
        setting.setUseFastJsonParser(true);
        setting.setListener(new PaymentsListener());
        ((BaseActivity) view).getHttpGroupaAsynPool().add(setting);
    }

    private final class PaymentsListener implements HttpGroup.OnCommonListener {

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }

        /**
         * Nothing happens here, so a failed request makes none of the view calls in onEnd.
         */
        @Override
        public void onError(HttpError error) {
        }

        @Override
        public void onEnd(HttpResponse response) {
            JDJSONObject json = response.getFastJsonObject();
            // Updates go to the presenter's current UI, which may not be the view passed to
            // loadPayments.
            PaymentView ui = getUI();
            ui.onTitleReady();
            NotifyMessage notifyMessage = new NotifyMessage();
            JDJSONObject notifyInfos = json.optJSONObject("notifyInfos");
            if (notifyInfos != null) {
                // The nested object is turned into its entity by writing it back to text and
                // parsing that text into the target class.
                notifyMessage.notifyInfos = JDJSON.parseObject(notifyInfos.toString(), NotifyInfos.class);
            }
            // This call is made on every reply. When notifyInfos is absent, the view gets a
            // NotifyMessage whose notifyInfos is left unset.
            ui.showNotifyMessage(notifyMessage, "paymentType");
            JDJSONObject elementNameMap = json.optJSONObject("elementNameMap");
            // Element names are passed only when the reply carries them; otherwise
            // showElementNameMap is not called at all.
            if (elementNameMap != null) {
                ui.showElementNameMap(JDJSON.parseObject(elementNameMap.toString(), ElementNameMap.class));
            }
            // parseList turns missing arrays into empty lists, so showPaymentTypes always gets two
            // non-null lists.
            ui.showPaymentTypes(parseList(json.optJSONArray("paymentTypeList"), PaymentType.class),
                    parseList(json.optJSONArray("paymentShowSkus"), PaymentShowSkus.class),
                    json.optBoolean("supportMultiPseudoPayments"));
            ui.updatePaymentInfo(json.optString("bottomWarm"), json.optString("bottomInfo"));
        }
    }

    /**
     * Returns a new mutable list. It is empty when the array is null; otherwise each element is
     * parsed into clazz from the array's text.
     */
    private static <T> ArrayList<T> parseList(JDJSONArray array, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (array != null) {
            list.addAll(JDJSON.parseArray(array.toString(), clazz));
        }
        return list;
    }

    @Override
    protected IBaseUI createNullObject() {
        return new NullPaymentView();
    }

    /**
     * Every callback is empty and isRetain reports false, so calls made through this view have no
     * effect.
     */
    private static final class NullPaymentView implements PaymentView {
        @Override
        public void showPaymentTypes(ArrayList<PaymentType> payments, ArrayList<PaymentShowSkus> showSkus, boolean supportMultiPseudoPayments) {
        }

        @Override
        public void onTitleReady() {
        }

        @Override
        public void showNotifyMessage(NotifyMessage notifyMessage, String pageName) {
        }

        @Override
        public void updatePaymentInfo(String bottomWarm, String info) {
        }

        @Override
        public void showElementNameMap(ElementNameMap elementNameMap) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public boolean isRetain() {
            return false;
        }
    }
}
