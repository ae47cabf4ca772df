/*
 * Drives the coupon page's load, use, cancel and rule requests. The first call that needs the
 * controller creates a lifecycle key and registers the activity under it. It then subscribes this
 * presenter to that key's SyncEventBus and builds the CouponController on the same key. onEvent
 * turns each answer event into a page call, and onDetach tears the key down. Each request method
 * stores the order it was given first, because the success events write their coupons into that
 * stored order.
 */
package com.jd.lib.settlement.core.virtualpay.presenter;

import android.os.Bundle;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.CouponInfo;
import com.jd.lib.settlement.core.virtualpay.view.EditCouponView;
import com.jd.lib.settlement.virtualpay.coupon.controller.CouponController;
import com.jd.lib.settlement.virtualpay.coupon.model.CouponResponse;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.sdk.aac.util.LifecycleUtil;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.util.List;

/**
 * The older coupon page's presenter: its requests go through the coupon page's CouponController,
 * whose answers come back on the page's SyncEventBus; the coupons are put into the page's order,
 * which the page then reads.
 */
public class EditCouponPresenter extends BasePresenter<EditCouponView> implements SyncEventBus.EventBusListener {

    /**
     * The key stays null until the first request. It is shared by the activity registry, the event
     * bus and the controller, which ties the controller's answers to this presenter.
     */
    private String key;
    private CouponController controller;
    private NewCurrentOrder order;
    /** The coupon rules, once loaded. */
    private List<ListDialogEntity> rules;

    @Override
    protected IBaseUI createNullObject() {
        return new NullView();
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        // Frees the bus and the activity entry registered under key. With no request ever made,
        // key is null and there is nothing to free.
        if (key != null) {
            SyncEventBus.destroy(key);
            LifecycleUtil.getInstance().removeActivity(key);
        }
    }

    private CouponController controller(BaseActivity activity) {
        if (controller == null) {
            // The activity and this listener are registered under the new key before the
            // controller is built on it, so both are in place by the time the controller exists.
            key = LifecycleUtil.createKey();
            LifecycleUtil.getInstance().putActivity(key, activity);
            SyncEventBus.getInstances(key).register(this);
            controller = new CouponController(key);
        }
        return controller;
    }

    public void loadCouponData(BaseActivity activity, NewCurrentOrder order) {
        this.order = order;
        // The answer comes back later through onEvent as GetCashCouponsNewSuccessEventAction or
        // GetCashCouponsNewErrorEventAction.
        controller(activity).requestCashCoupons(order);
    }

    /**
     * Uses or drops the coupon; without one (back from opening a payment password) the order is
     * read again with the password now open.
     */
    public void useOrCancelCoupon(BaseActivity activity, NewCurrentOrder order, SubmitOrderProductInfo productInfo,
                                  CouponInfo coupon, boolean use) {
        this.order = order;
        // A coupon's answer arrives as one of the UseOrCancelCoupon events. The password refresh
        // answers with OpenPasswordRefreshSuccessEventAction instead, which hands the page a fresh
        // order rather than updating the stored one.
        if (coupon == null) {
            controller(activity).refreshOpenPassword(productInfo, order);
        } else {
            controller(activity).requestUseOrCancelCoupon(order, productInfo, coupon.getId(), coupon.getKey(), use);
        }
    }

    /**
     * The coupon rules, or null while they are loaded; the page is shown them when they come.
     */
    public List<ListDialogEntity> getCouponUseExlianMsg(BaseActivity activity, List<CouponInfo> coupons, boolean reload) {
        // Before the first answer, or with reload set, this fires a request and returns null.
        // GetCouponUseRulesSuccessEventAction then caches the list and shows the dialog, and later
        // calls return the cached list without a request.
        if (rules == null || reload) {
            controller(activity).requestJdBeanUseRule();
            return null;
        }
        return rules;
    }

    @Override
    public String getActionName() {
        return "CouponViewModelAction";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Object getData(String event) {
        return null;
    }

    @Override
    public void onEvent(String event, Object extra) {
        // A non-Bundle extra becomes an empty Bundle, so getSerializable gives null instead of a
        // cast failing. Only the failed event reads extra directly, as the message String.
        Bundle bundle = extra instanceof Bundle ? (Bundle) extra : new Bundle();
        if ("GetCashCouponsNewSuccessEventAction".equals(event)) {
            // The response updates the stored order in place, and the page is handed that same
            // object.
            order.setCoupons((CouponResponse) bundle.getSerializable("COUPON_RESPONSE"));
            getUI().refreshCouponData(order);
        } else if ("GetCashCouponsNewErrorEventAction".equals(event)) {
            getUI().loadCouponError();
        } else if ("UseOrCancelCouponNotifyDataChangeEventAction".equals(event)) {
            getUI().setDataChangeFlag();
        } else if ("UseOrCancelCouponSuccessEventAction".equals(event)) {
            order.setCoupons((CouponResponse) bundle.getSerializable("COUPON_RESPONSE"));
            getUI().useOrCancelCouponData(order);
        } else if ("UseOrCancelCouponFailedEventAction".equals(event)) {
            // Here extra is the message String itself. The error event below passes null instead.
            getUI().useCouponFailed((String) extra);
        } else if ("UseOrCancelCouponErrorEventAction".equals(event)) {
            getUI().useCouponFailed(null);
        } else if ("GetCouponUseRulesSuccessEventAction".equals(event)) {
            // Caches the rules so that getCouponUseExlianMsg can return them without a new
            // request.
            rules = (List<ListDialogEntity>) bundle.getSerializable("RULE_ITEMS");
            getUI().showCouponUseExlianDialog(rules);
        } else if ("OpenPasswordRefreshSuccessEventAction".equals(event)) {
            // The refreshed order goes straight to the page; the stored order is not replaced.
            getUI().onRefreshOpenPassWordFinish((NewCurrentOrder) bundle.getSerializable("NEW_CURRENT_ORDER"));
        }
    }

    /** Stands for the page while none is attached: what arrives then is dropped. */
    private static final class NullView implements EditCouponView {
        @Override
        public void refreshCouponData(NewCurrentOrder order) {
        }

        @Override
        public void loadCouponError() {
        }

        @Override
        public void useOrCancelCouponData(NewCurrentOrder order) {
        }

        @Override
        public void useCouponFailed(String couponErrorMessage) {
        }

        @Override
        public void setDataChangeFlag() {
        }

        @Override
        public void onRefreshOpenPassWordFinish(NewCurrentOrder order) {
        }

        @Override
        public void showCouponUseExlianDialog(List<ListDialogEntity> data) {
        }

        @Override
        public void showToast(String msg) {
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
