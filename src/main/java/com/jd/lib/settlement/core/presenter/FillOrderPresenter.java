/*
 * Presenter for the order settlement screen that passes view requests to an OrderSubmitModel and
 * sends results back to the FillOrderView. startFillOrder creates the model, and until then each
 * model-backed call is skipped because it checks the model for null. Order data requests share one
 * OrderInfoHandler, while address requests get a new callback per call that carries the order and
 * address context. startPayment builds the payment parameters itself and hands them to PayUtils
 * together with a SettlementPayListener. Each listener reaches the view through getUI().
 */
package com.jd.lib.settlement.core.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.jd.lib.settlement.core.fillorder.card.callback.CardRequestCallback;
import com.jd.lib.settlement.core.fillorder.model.OrderSubmitModel;
import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.jd.lib.settlement.core.fillorder.view.NullFillOrderView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.JDGetWayQueueTools;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

/**
 * 新订单结算页面数据及事件处理
 *
 */
public final class FillOrderPresenter extends BasePresenter<FillOrderView> {

    /**
     * Null until startFillOrder runs, and replaced each time it runs.
     */
    private OrderSubmitModel orderModel;//订单提交数据层

    /**
     * Created once per presenter and handed to the model in startFillOrder; on cancel it asks the
     * view to retry.
     */
    private JDGetWayQueueTools.OnQueueCancelListener cancelListener = new FillOrderCancelListener(this);//订单加载/提交拦截回调
    /**
     * Handed to the model next to cancelListener; on cancel the view reloads with its cart string.
     */
    private JDGetWayQueueTools.OnQueueCancelListener queueCancelListener = new QueueCancelListener(this);//支付排队等待拦截回调
    /**
     * One shared instance, so registerOrderListener, unregisterOrderListener and every load call
     * pass the same listener to the model.
     */
    private CardRequestCallback orderInfoListener = new OrderInfoHandler(this);//订单加载回调

    /**
     * Supplies the NullFillOrderView object the base presenter uses when no view is attached.
     */
    protected final IBaseUI createNullObject() {
        return new NullFillOrderView();
    }

    protected final void onAttach(IBaseUI ui) {
    }

    protected final void onDetach(IBaseUI ui) {
    }

    /**
     * Must run before any other model-backed call; calling it again builds a fresh model with the
     * new http group and order data.
     */
    public final void startFillOrder(BaseActivity activity, HttpGroup httpGroup, SubmitOrderProductInfo order, NewCurrentOrder newCurrentOrder) {
        orderModel = new OrderSubmitModel(httpGroup, order, newCurrentOrder);
        orderModel.start(activity, cancelListener, queueCancelListener);
    }

    protected final void onSuspend() {
    }

    public final void onEvent(BaseEvent event) {
    }

    public final void onEventMainThread(BaseEvent ev) {
    }

    public final void registerOrderListener() {
        // Like the wrappers below, this does nothing before startFillOrder, so early calls are
        // dropped, not queued.
        if (this.orderModel != null) {
            this.orderModel.registerOrderListener(this.orderInfoListener);
        }
    }

    public final void unregisterOrderListener() {
        if (this.orderModel != null) {
            this.orderModel.unregisterOrderListener(this.orderInfoListener);
        }
    }

    public final void refreshOrder() {
        if (this.orderModel != null) {
            this.orderModel.refreshOrder(this.orderInfoListener);
        }
    }

    /**
     * 获取订单信息
     */
    public final void loadOrderAmount() {
        if (this.orderModel != null) {
            this.orderModel.loadOrderAmount(this.orderInfoListener);
        }
    }

    /**
     * 获取支付方式
     */
    public final void loadPayInfo() {
        if (this.orderModel != null) {
            this.orderModel.loadPayInfo(this.orderInfoListener);
        }
    }

    /**
     * 获取配送方式
     */
    public final void loadDeliveryInfo() {
        if (this.orderModel != null) {
            this.orderModel.loadDeliveryInfo(this.orderInfoListener);
        }
    }

    /**
     * 获取发票信息
     */
    public final void loadInvoiceInfo() {
        if (this.orderModel != null) {
            this.orderModel.loadInvoiceInfo(this.orderInfoListener);
        }
    }

    /**
     * 获取商品信息
     */
    public final void loadProductInfo() {
        if (this.orderModel != null) {
            this.orderModel.loadProductInfo(orderInfoListener);
        }
    }

    /**
     * 价格变化
     * @param jdpayChanged 支付方式是否切换
     * @param payAmount 京东支付支付金额
     */
    public final void updatePrice(boolean jdpayChanged, double payAmount) {
        if (this.orderModel != null) {
            this.orderModel.updatePrice(jdpayChanged, payAmount, orderInfoListener);
        }
    }

    /**
     * 数据加载动画开关
     * @param isLoading 是否开启加载动画
     */
    public final void updateLoadingState(boolean isLoading) {
        if (this.orderModel != null) {
            this.orderModel.updateLoadingState(isLoading, orderInfoListener);
        }
    }

    /**
     * 获取优惠券信息
     */
    public final void loadCoupons() {
        if (this.orderModel != null) {
            this.orderModel.loadCoupons(orderInfoListener);
        }
    }

    /**
     * 获取优惠赠品信息
     */
    public final void loadGiftInfo() {
        if (this.orderModel != null) {
            this.orderModel.loadGiftInfo(orderInfoListener);
        }
    }

    /**
     * 获取运费、促销信息
     */
    public final void loadPromotion() {
        if (this.orderModel != null) {
            this.orderModel.loadPromotion(orderInfoListener);
        }
    }

    /**
     * 获取白条信息
     */
    public final void loadBaiTiao() {
        if (this.orderModel != null) {
            this.orderModel.loadBaiTiao(orderInfoListener);
        }
    }

    public final void loadRiskInfo() {
        if (this.orderModel != null) {
            this.orderModel.loadRiskInfo(orderInfoListener);
        }
    }

    /**
     * 获取配送地址、京东支持信息
     */
    public final void loadAddressInfo() {
        if (this.orderModel != null) {
            this.orderModel.loadAddressInfo(orderInfoListener);
        }
    }

    /**
     * 切换默认地址
     * @param userAddress 新地址
     */
    public final void updateAddress(UserAddress userAddress) {
        if (this.orderModel != null) {
            // The callback keeps the chosen address so onAddressSaved can report which address the
            // server's answer refers to.
            this.orderModel.updateAddress(userAddress, new UpdateAddressCallback(this, userAddress));
        }
    }

    /**
     * 地址列表
     * @param order order
     * @param addressGlobal addressGlobal
     * @param isSelectAddressRefresh isSelectAddressRefresh
     * @param isUserClickRefresh isUserClickRefresh
     */
    public final void loadAddressList(NewCurrentOrder order, AddressGlobal addressGlobal, boolean isSelectAddressRefresh, boolean isUserClickRefresh) {
        // Address-list, default-address and match-address requests all go through requestOrder to
        // the same model method and differ only in the callback that reads the response.
        this.requestOrder(order, new AddressListCallback(this, order, addressGlobal, isSelectAddressRefresh, isUserClickRefresh));
    }

    /**
     * 获取默认地址
     * @param order order
     */
    public final void loadDefaultAddress(NewCurrentOrder order) {
        this.requestOrder(order, new DefaultAddressCallback(this));
    }

    /**
     * 获取匹配、非匹配地址
     * @param order order
     * @param userAddress 匹配原地址
     * @param isDefaultAddr 是否是默认地址
     */
    public final void updateOrderAddress(NewCurrentOrder order, UserAddress userAddress, boolean isDefaultAddr) {
        this.requestOrder(order, new MatchAddressCallback(this, userAddress, isDefaultAddr));
    }

    private void requestOrder(NewCurrentOrder order, HttpGroup.OnCommonListener listener) {
        if (this.orderModel != null) {
            this.orderModel.requestAddressList(order, listener);
        }
    }

    /**
     * 地址编辑选择地址列表
     * @param order order
     */
    public final void loadAllAddresses(NewCurrentOrder order) {
        if (this.orderModel != null) {
            // loadPickAddresses calls the same model method; only the callback differs: this one
            // forwards the whole result, the other selects its first address.
            this.orderModel.loadAllAddresses(order, new AllAddressForwarder(this));
        }
    }

    /**
     * 自提地址选择地址列表
     * @param order order
     */
    public final void loadPickAddresses(NewCurrentOrder order) {
        if (this.orderModel != null) {
            this.orderModel.loadAllAddresses(order, new FirstAddressCallback(this));
        }
    }

    public final void updateProductInfo(SubmitOrderProductInfo info) {
        if (this.orderModel != null) {
            this.orderModel.updateProductInfo(info);
        }
    }

    public final void updateUserInfo(UserInfo info) {
        if (this.orderModel != null) {
            this.orderModel.updateUserInfo(info);
        }
    }

    public final void prepareSubmit() {
        if (this.orderModel != null) {
            this.orderModel.prepareSubmit();
        }
    }

    public final void resetOrder() {
        if (this.orderModel != null) {
            this.orderModel.resetOrder();
        }
    }

    public final void clearOrder() {
        if (this.orderModel != null) {
            this.orderModel.clearOrder();
        }
    }

    /**
     * 调用支付
     */
    public final void startPayment(Activity activity, NewCurrentOrder pendOrder, SubmitOrderInfo order, SubmitOrderProductInfo runningOrder, boolean isBaiTiaoSelect, int selectInstallment) {
        String orderNum = order.orderId;
        String payNum = order.getPrice();
        if (Log.D)
            Log.d("NewFillOrderPresenter", " -->> sOrderNo ==" + orderNum + " -->> sTotalMoney ==" + payNum);

        // The checks run in priority order, so an order that is both international and presale
        // gets 13, not 1 or 2; locOrderType "2" gives 11 only when none of the three flags holds.
        String sOrderTypeCode = "0";   //普通订单
        if (pendOrder.getIsInternationalAndPresale()) {
            sOrderTypeCode = "13";  //全球购预约抢购
        } else if (pendOrder.getIsPresale()) {
            sOrderTypeCode = "1";   //预约抢购
        } else if (pendOrder.getIsInternational()) {
            sOrderTypeCode = "2";   //全球购
        } else if (!TextUtils.isEmpty(pendOrder.locOrderType) && "2".equals(pendOrder.locOrderType)) {
            sOrderTypeCode = "11";
        }
        // Falls back to 0 when the submit info carries no order type.
        String orderType = "0";//普通订单
        if (order != null && !TextUtils.isEmpty(order.getOrderType())) {
            orderType = order.getOrderType();
        }

        // Payment proceeds only when both order id and price are non-empty; otherwise nothing is
        // sent and no listener is created.
        if (!TextUtils.isEmpty(orderNum) && !TextUtils.isEmpty(payNum)) {
            JDJSONObject params = new JDJSONObject();
            try {
                params.put("orderId", orderNum);
                params.put("orderType", orderType);
                params.put("orderTypeCode", sOrderTypeCode);
                params.put("payablePrice", payNum);
                params.put("fromActivity", "1");
                params.put("isRiskUser", order.isRiskUser);

                // paySourceId is always sent as 0 here.
                String payPurpose = "0";
                params.put("paySourceId", payPurpose);

                // 白条分期支付时传
                if (isBaiTiaoSelect) {
                    // Both installment fields are added only when isBaiTiaoSelect is true; the
                    // count goes as its decimal string, for example 3 as "3".
                    params.put("baiTiaoNum", String.valueOf(selectInstallment));
                    params.put("isGoodsDetailBaiTiaoFlag", "1");
                }

                // unJieSuan is sent only when the running order has a non-empty value.
                if (runningOrder != null && !TextUtils.isEmpty(runningOrder.getUnJieSuan())) {
                    params.put("unJieSuan", runningOrder.getUnJieSuan());
                }

                String payCode = order.getPaymentCode();
                boolean isBindBankCard = order.isBindBankCard;
                // Ends true only for a non-empty code that is not "talrinor" without a bound card.
                boolean hasCorrectPayCode;

                if (!TextUtils.isEmpty(payCode)) {      //支付方式为空时不传 payTypeCode
                    hasCorrectPayCode = true;
                    // For "talrinor" without a bound card, payTypeCode is still sent, but doPay is
                    // told the code is not usable.
                    if ("talrinor".equals(payCode) && !isBindBankCard) {
                        //网银且未绑卡
                        hasCorrectPayCode = false;
                    }
                    params.put("payTypeCode", payCode);
                } else {
                    hasCorrectPayCode = false;
                }
                // An exception while building params or inside doPay is printed and swallowed, so
                // the view gets no callback in that case.
                PayUtils.doPay(activity, params, hasCorrectPayCode, new SettlementPayListener(this, order));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
