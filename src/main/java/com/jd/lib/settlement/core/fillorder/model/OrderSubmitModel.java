package com.jd.lib.settlement.core.fillorder.model;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.core.callback.AllAddressCallback;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.UsedJdbean;
import com.jd.lib.settlement.core.fillorder.card.callback.CardRequestCallback;
import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.utils.JDGetWayQueueTools;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

/**
 * 订单提交数据层: the order requests of the fill-order page. Each order request sets the modify
 * type that names the changed part of the order (see NewCurrentOrderHelper.toOrderStr), sends it
 * through a CardRequest and reports the parsed order to the callback: event 1 for the first load,
 * 4 for every reload, each followed by 5 (updated), 3 for the submit.
 */
public final class OrderSubmitModel {

    private final HttpGroup httpGroup;
    private SubmitOrderProductInfo productInfo;
    private final NewCurrentOrder order;
    private JDGetWayQueueTools.OnQueueCancelListener orderCancelListener;
    /**
     * The order request last sent; clearOrder drops its answer.
     */
    private CardRequest pending;

    public OrderSubmitModel(HttpGroup httpGroup, SubmitOrderProductInfo productInfo, NewCurrentOrder order) {
        this.httpGroup = httpGroup;
        this.productInfo = productInfo;
        this.order = order;
    }

    /**
     * The first load reads the whole order (modify type 8). Order requests report a cancelled
     * queue wait to orderCancelListener; the model sends no pay request, so payCancelListener is
     * not used here.
     */
    public void start(BaseActivity activity, JDGetWayQueueTools.OnQueueCancelListener orderCancelListener,
                      JDGetWayQueueTools.OnQueueCancelListener payCancelListener) {
        this.orderCancelListener = orderCancelListener;
        order.setModifyType(8);
    }

    /**
     * 加载订单: the first load after the address list, reported as event 1.
     */
    public void registerOrderListener(CardRequestCallback callback) {
        send("currentOrder", 1, callback);
    }

    /**
     * 重新加载订单: reloads the order as it stands, reported as event 4.
     */
    public void unregisterOrderListener(CardRequestCallback callback) {
        send("currentOrder", 4, callback);
    }

    /**
     * Sends the change the page last made (the address after updateUserInfo).
     */
    public void refreshOrder(CardRequestCallback callback) {
        send("currentOrder", 4, callback);
    }

    public void loadAddressInfo(CardRequestCallback callback) {
        modify(1, callback);
    }

    public void loadPayInfo(CardRequestCallback callback) {
        modify(2, callback);
    }

    public void loadInvoiceInfo(CardRequestCallback callback) {
        modify(3, callback);
    }

    public void loadCoupons(CardRequestCallback callback) {
        modify(5, callback);
    }

    public void loadPromotion(CardRequestCallback callback) {
        modify(6, callback);
    }

    public void loadBaiTiao(CardRequestCallback callback) {
        modify(10, callback);
    }

    public void loadDeliveryInfo(CardRequestCallback callback) {
        modify(12, callback);
    }

    public void loadGiftInfo(CardRequestCallback callback) {
        modify(13, callback);
    }

    public void loadOrderAmount(CardRequestCallback callback) {
        modify(21, callback);
    }

    public void loadProductInfo(CardRequestCallback callback) {
        modify(22, callback);
    }

    /**
     * 使用京豆: whether beans are used and how many.
     */
    public void updatePrice(boolean useJdBean, double jdBeanCount, CardRequestCallback callback) {
        order.setIsUseJdBean(useJdBean);
        UsedJdbean jdbean = order.getCurrJdbean();
        if (jdbean != null) {
            jdbean.isUseJdbean = useJdBean;
            jdbean.useJdBeanCount = (int) jdBeanCount;
        }
        modify(4, callback);
    }

    /**
     * 使用红包
     */
    public void updateLoadingState(boolean useRedPacket, CardRequestCallback callback) {
        if (order.getCurrRedPacket() != null) {
            order.getCurrRedPacket().IsUseRedPacket = useRedPacket;
        }
        modify(14, callback);
    }

    /**
     * 提交订单, reported as event 3 with the submit info on the order.
     */
    public void loadRiskInfo(CardRequestCallback callback) {
        order.setModifyType(9);
        send("submitOrder", 3, callback);
    }

    private void modify(int modifyType, CardRequestCallback callback) {
        order.setModifyType(modifyType);
        send("currentOrder", 4, callback);
    }

    private void send(String functionId, int event, CardRequestCallback callback) {
        try {
            CardRequest request = new CardRequest(httpGroup, productInfo, order);
            request.setEvent(functionId, event);
            request.setOnQueueCancelListener(orderCancelListener);
            request.request(event == 3 ? callback : new LoadedOrderCallback(callback));
            pending = request;
        } catch (IllegalAccessException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a loaded or reloaded order, then, once it is shown, as updated (event 5): the
     * discount floors take its state and the page reports it. An order the backend could not make
     * (no lastOderInfo) shows the blank page only.
     */
    private static final class LoadedOrderCallback implements CardRequestCallback {
        private final CardRequestCallback callback;

        LoadedOrderCallback(CardRequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(NewCurrentOrder order, int event, boolean success) {
            callback.onResult(order, event, success);
            if (success && !order.isEmptyLastOderInfo) {
                callback.onResult(order, 5, true);
            }
        }

        @Override
        public void onError(int errorCode) {
            callback.onError(errorCode);
        }
    }

    /**
     * 保存地址: the address the page edited (e.g. its ID number); the answer holds
     * "updateAddress" {Flag, Message}.
     */
    public void updateAddress(UserAddress address, HttpGroup.OnCommonListener listener) {
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        setting.setFunctionId("updateAddress");
        setting.putJsonParam("Id", address.getId());
        setting.putJsonParam("identityCard", address.identityCard);
        setting.setUseFastJsonParser(true);
        setting.setListener(listener);
        httpGroup.add(setting);
    }

    /**
     * 地址列表: the answer holds "addressList" and "supportAllEncode" at the top.
     */
    public void requestAddressList(NewCurrentOrder order, HttpGroup.OnCommonListener listener) {
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        setting.setFunctionId("getAddressList");
        setting.setUseFastJsonParser(true);
        setting.setListener(listener);
        httpGroup.add(setting);
    }

    /**
     * The same address list, handed over whole; a failed request hands nothing.
     */
    public void loadAllAddresses(NewCurrentOrder order, AllAddressCallback callback) {
        requestAddressList(order, new AllAddressListener(callback));
    }

    public void updateProductInfo(SubmitOrderProductInfo info) {
        this.productInfo = info;
    }

    public void updateUserInfo(UserInfo info) {
        order.parseOldModelForUserInfo(info);
        order.setModifyType(1);
    }

    /**
     * A new submit starts without the last one's result.
     */
    public void prepareSubmit() {
        order.setSubmitOrderInfo(null);
    }

    /**
     * The next load reads the whole order again.
     */
    public void resetOrder() {
        order.setModifyType(8);
    }

    /**
     * The answer of the order request in flight no longer reaches the page.
     */
    public void clearOrder() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }

    private static final class AllAddressListener implements HttpGroup.OnCommonListener {
        final AllAddressCallback callback;

        AllAddressListener(AllAddressCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams setting) {
        }

        @Override
        public void onEnd(HttpResponse response) {
            AllAddressByPin all = JDJSON.parseObject(response.getString(), AllAddressByPin.class);
            all.setAddressList((ArrayList<UserAddress>) SettlementOrderUtils.decryptAddresses(all.supportAllEncode, all.getAddressList()));
            callback.onAllAddress(all);
        }

        @Override
        public void onError(HttpError error) {
        }
    }
}
