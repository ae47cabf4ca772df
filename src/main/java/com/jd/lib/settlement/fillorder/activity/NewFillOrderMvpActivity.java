/*
 * Abstract base for the order-fill page. onCreate creates a per-instance event key, attaches the
 * presenter, builds the network group and then calls the four subclass init hooks in a fixed
 * order. A lazily created submit-price floor is bound to one of two layouts, given a callback, fed
 * orders, and has its callback cleared on destroy. Events on the key's bus are routed by name
 * prefix to the BundleCallback methods, and postEvent sends events out on that same bus. The two
 * JSON builders turn the current order and floor data into tracking parameters.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.os.Bundle;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.callback.BundleCallback;
import com.jd.lib.settlement.fillorder.callback2.FloorCallback;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.floorview.SubmitPriceFloor;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroupWithNPS;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.platform.floor.utils.FloorTools;

import java.io.Serializable;

import org.json.JSONObject;

/**
 *  下单填写页 MVP 基类
 */
public abstract class NewFillOrderMvpActivity<NFP extends BasePresenter, NFN extends BaseNavigator> extends SettlementMvpBaseActivity<NFP, NFN> implements BundleCallback, SyncEventBus.EventBusListener {

    /**
     * Supplies the notice bar as a NotifyMessagePresenter, passing this activity for both
     * constructor arguments.
     */
    @Override
    protected final Notice createNoticeBar() {
        return new NotifyMessagePresenter(this, this);
    }

    /**
     * 提交栏楼层
     */
    private SubmitPriceFloor floorView;
    /**
     * 横条通知是否已被展示
     */
    public boolean noticeBarShown;
    /**
     * 埋点 virtualpropertypassword 的取值依据
     */
    public boolean virtualPayEnabled;
    /**
     * 下单页面来源，用于埋点
     */
    public int sourcePage;

    /**
     * 事件传递Key
     */
    protected String eventKey;

    protected boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must exist before anything touches the bus. setFloorEventListener and postEvent
        // both look the bus up by this key, and onDestroy destroys it.
        eventKey = FloorTools.createKey();
        // The version code goes into the shared HTTP settings before the network group below is
        // built.
        OrderHttpSetting.setSettlementVersionCode(TextFormatUtils.getSettlementVersionCode());
        // Attaches the presenter before any init hook runs, so the presenter is ready when
        // initViews and the other hooks execute.
        getPresenter().attachUI(this);
        // The group is tagged with NewFillOrderActivity's simple name whatever the runtime class
        // is. It exists before the hooks run.
        mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(), NewFillOrderActivity.class.getSimpleName(), "", false);
        // Subclass hooks run in this fixed order: views, data, listeners, extras.
        initViews();
        initData();
        initListeners();
        initExtras();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The network group follows the activity lifecycle. It resumes after super.onResume here
        // and pauses before super.onPause below, so it is active only while the base activity is.
        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.onResume();
        }
    }
    @Override
    protected void onPause() {
        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.onPause();
        }
        super.onPause();
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void initExtras();
    /**
     * 初始化表单页
     */
    public final void bindSubmitFloor() {
        // The floor is created lazily and reused. getFloorView shares this same instance, so
        // whichever runs first creates it.
        if (floorView == null) {
            floorView = new SubmitPriceFloor(this);
        }
        // Binds to the radius layout when the new floor UI is supported and to the classic submit
        // layout otherwise. The chosen view id must exist in the current content view.
        if (SettlementOrderUtils.isSupportNewUIFloor()) {
            getIntent();
            floorView.bindView(findViewById(R.id.submit_price_radius_floor_layout));
        } else {
            getIntent();
            floorView.bindView(findViewById(R.id.submit_price_floor_layout));
        }
    }

    /**
     * 表单视图回调
     */
    public final void setFloorEventListener(BundleCallback callback) {
        // Registers this activity on the key's bus on every call, which is what makes onEvent
        // receive floor events. The callback is stored only if the floor already exists, so call
        // bindSubmitFloor or getFloorView first.
        SyncEventBus.getInstances(eventKey).register(this);
        if (floorView != null) {
            floorView.callback = callback;
        }
    }

    /**
     * 表单刷新数据
     *
     * @param order 订单对象
     */
    public final void updateFloorOrder(NewCurrentOrder order) {
        // Does nothing if the floor has not been created yet.
        if (floorView != null) {
            floorView.bindOrder(order);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the bus for this key, then clears the floor's callback so the floor stops
        // referring to it once the page is gone.
        SyncEventBus.destroy(eventKey);
        if (floorView != null) {
            floorView.callback = null;
        }
    }

    /**
     * 获取表单页
     */
    public final FloorCallback getFloorView() {
        // Never returns null. On first call it creates the floor, but the floor is not bound to a
        // view until bindSubmitFloor runs.
        if (floorView == null) {
            floorView = new SubmitPriceFloor(this);
        }
        return floorView;
    }

    @Override
    public void onEvent(String event, Object extra) {
        // A null or non-Bundle extra becomes an empty Bundle, so the Bundle callbacks never
        // receive null.
        Bundle bundle = extra != null && extra instanceof Bundle ? (Bundle) extra : new Bundle();
        // Prefixes are checked in this order: action_ goes to onBundleDismiss, option_ to
        // onSerializableResult, modify_ to onBundleResult, and fillOrderDialog_ to onBundleShow.
        // Any other event is ignored. The event must be non-null.
        if (event.startsWith("action_")) {
            onBundleDismiss(event, bundle);
        } else if (event.startsWith("option_")) {
            // Only this branch passes the raw extra. A Serializable extra is passed as is, and
            // anything else, null included, becomes null.
            Serializable object = extra != null && extra instanceof Serializable ? (Serializable) extra : null;
            onSerializableResult(event, object);
        } else if (event.startsWith("modify_")) {
            onBundleResult(event, bundle);
        } else if (event.startsWith("fillOrderDialog_")) {
            onBundleShow(event, bundle);
        }
    }

    @Override
    public String getActionName() {
        return "NewFillOrderActiviy";
    }

    @Override
    public boolean isValid() {
        // Always reports valid, and getData below always returns null.
        return true;
    }

    @Override
    public Object getData(String event) {
        return null;
    }

    /**
     * 生成订单JSON字符串
     *
     * @return 订单的JSON
     */
    public final String buildOrderJson(NewCurrentOrder currentOrder, NewFillOrderFloorData floorData, boolean newOrderToUnPay) {
        // If anything throws, filling stops at that key and the JSON built so far is still
        // returned. For example, a null currentOrder fails on the first put and yields "{}".
        JSONObject json = new JSONObject();
        try {
            json.put("shopnumber", currentOrder.selfVenderIdNum);
            json.put("popshopnumber", currentOrder.popVenderIdNum);
            json.put("paytype", OrderUtils.getPayType(currentOrder));
            json.put("coupon", FillOrderMtaUtil.getCouponUsedFlag(currentOrder));
            json.put("jdbean", FillOrderMtaUtil.getJdBeanUsedFlag(currentOrder));
            json.put("balance", FillOrderMtaUtil.getBalanceUsedFlag(currentOrder));
            json.put("redpacket", FillOrderMtaUtil.getRedPacketValue(currentOrder));
            // Reads the noticeBarShown field, so it reflects whatever was set before this call.
            json.put("noticebar", noticeBarShown ? "yes" : "no");
            json.put("buynowfloor", FillOrderMtaUtil.getVenderAtmosphereType(currentOrder));
            json.put("newordertonewadd", FillOrderMtaUtil.booleanToFlag(newOrderToUnPay));
            json.put("global", OrderUtils.hasSupportYBExport(currentOrder)? "1":"0");
            json.put("jdcard", FillOrderMtaUtil.getGiftCardUsedFlag(currentOrder));
            json.put("walmartcard", FillOrderMtaUtil.getWmCardParam(currentOrder, false));
            json.put("freight", FillOrderMtaUtil.getFreightParam(FillOrderMtaUtil.getFreightDetailsOrEmpty(currentOrder), currentOrder));
            // Sent as a decimal string, so 3 becomes "3".
            json.put("sourcepage", sourcePage + "");
            json.put("usermember", com.jd.lib.settlement.fillorder.mta.OrderUtils.userFlagCode(currentOrder));
            json.put("globalsell", OrderUtils.getGlobalSell(currentOrder));
            json.put("locsku", FillOrderMtaUtil.getLocOrderTypeFlag(currentOrder));
            json.put("invoicetype", FillOrderMtaUtil.getInvoiceTypeEncoded(currentOrder));
            json.put("invoicemode", FillOrderMtaUtil.getInvoiceContentEncoded(currentOrder));
            json.put("invoicetitle", FillOrderMtaUtil.getInvoiceTitle(floorData));
            json.put("isnewuser", FillOrderMtaUtil.getNewUserFlag(currentOrder));
            json.put("loctext", FillOrderMtaUtil.getO2oLocPoint(currentOrder));
            json.put("buynowsource", FillOrderMtaUtil.getBuyNowSource(currentOrder));
            json.put("isfirstbuy", FillOrderMtaUtil.getFirstBuyCode(currentOrder));
            json.put("receivecode",FillOrderMtaUtil.getConsignmentGiftFlag(currentOrder));
            json.put("onedelivery", OrderUtils.getOneDeliveryFlag(currentOrder));
            json.put("shop", FillOrderMtaUtil.getVenderDeliveryJson(currentOrder, floorData));
            json.put("isdefaultadd", FillOrderMtaUtil.getAddressDefaultFlag(currentOrder));
        } catch (Exception e) {
            // The stack trace is printed only when error logging is on. The partial JSON is
            // returned either way.
            if (Log.E) e.printStackTrace();
        }
        return json.toString();
    }

    public final String buildOrderJsonWithNum(NewCurrentOrder currentOrder, NewFillOrderFloorData floorData,
                                     String couponEntranceFloorType,boolean newOrderToUnPay) {
        // Same keys as buildOrderJson, plus ordernum (taken from couponEntranceFloorType),
        // defaultadd and virtualpropertypassword. It also passes true instead of false to
        // getWmCardParam.
        JSONObject json = new JSONObject();
        try {
            json.put("ordernum", couponEntranceFloorType);
            json.put("shopnumber", currentOrder.selfVenderIdNum);
            json.put("popshopnumber", currentOrder.popVenderIdNum);
            json.put("paytype", OrderUtils.getPayType(currentOrder));
            json.put("coupon", FillOrderMtaUtil.getCouponUsedFlag(currentOrder));
            json.put("jdbean", FillOrderMtaUtil.getJdBeanUsedFlag(currentOrder));
            json.put("balance", FillOrderMtaUtil.getBalanceUsedFlag(currentOrder));
            json.put("redpacket", FillOrderMtaUtil.getRedPacketValue(currentOrder));
            json.put("noticebar", noticeBarShown ? "yes" : "no");
            json.put("buynowfloor", FillOrderMtaUtil.getVenderAtmosphereType(currentOrder));
            json.put("defaultadd", FillOrderMtaUtil.getAddressDefaultText(currentOrder));
            // Gives "n" when virtual pay is not used. Otherwise it gives "1" or "0" from
            // virtualPayEnabled, so used and enabled gives "1". A null virtual-pay object would
            // end the JSON at this key through the catch.
            json.put("virtualpropertypassword", !currentOrder.getNewCurrentOrderVirtualPay().getIsUsedVirtualPay() ?
                    "n" : virtualPayEnabled ? "1" : "0");
            json.put("newordertonewadd", FillOrderMtaUtil.booleanToFlag(newOrderToUnPay));
            json.put("global", OrderUtils.hasSupportYBExport(currentOrder)? "1":"0");
            json.put("jdcard", FillOrderMtaUtil.getGiftCardUsedFlag(currentOrder));
            json.put("walmartcard", FillOrderMtaUtil.getWmCardParam(currentOrder, true));
            json.put("freight", FillOrderMtaUtil.getFreightParam(FillOrderMtaUtil.getFreightDetailsOrEmpty(currentOrder), currentOrder));
            json.put("sourcepage", sourcePage + "");
            json.put("usermember", com.jd.lib.settlement.fillorder.mta.OrderUtils.userFlagCode(currentOrder));
            json.put("globalsell", OrderUtils.getGlobalSell(currentOrder));
            json.put("locsku", FillOrderMtaUtil.getLocOrderTypeFlag(currentOrder));
            json.put("invoicetype", FillOrderMtaUtil.getInvoiceTypeEncoded(currentOrder));
            json.put("invoicemode", FillOrderMtaUtil.getInvoiceContentEncoded(currentOrder));
            json.put("invoicetitle", FillOrderMtaUtil.getInvoiceTitle(floorData));
            json.put("isnewuser", FillOrderMtaUtil.getNewUserFlag(currentOrder));
            json.put("loctext", FillOrderMtaUtil.getO2oLocPoint(currentOrder));
            json.put("buynowsource", FillOrderMtaUtil.getBuyNowSource(currentOrder));
            json.put("isfirstbuy", FillOrderMtaUtil.getFirstBuyCode(currentOrder));
            json.put("receivecode", FillOrderMtaUtil.getConsignmentGiftFlag(currentOrder));
            json.put("onedelivery", OrderUtils.getOneDeliveryFlag(currentOrder));
            json.put("shop", FillOrderMtaUtil.getVenderDeliveryJson(currentOrder, floorData));
            json.put("isdefaultadd", FillOrderMtaUtil.getAddressDefaultFlag(currentOrder));
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * Posts a quest/action pair with no payload on this page's bus, the same bus onEvent listens
     * on after setFloorEventListener registers.
     */
    public final void postEvent(String quest, String action) {
        SyncEventBus.getInstances(eventKey).post(quest, action, null);
    }

    @Override
    protected final boolean isFullScreenEnabled() {
        return true;
    }
}
