/*
 * Holds the state behind a coupon selection screen. It forwards list, use/cancel, rules,
 * best-coupon and password-refresh requests to a CouponController. It then turns results that
 * arrive through onEvent into a CouponInfo2 published on a BaseLiveData. Successful responses come
 * as a Bundle holding a CouponResponse under "COUPON_RESPONSE", and buildCouponModel merges each
 * one into the object the live data already holds. Failures and rule results are posted again on
 * the SyncEventBus for the same manager key under "CouponAACFragmentAction". setNewCurrentOrder
 * should come first, because every request except the rules call reads the stored order, and the
 * unusable-commodity list is built from it.
 */
package com.jd.lib.settlement.virtualpay.coupon.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.jd.lib.settlement.ship.request.ShipRequester;
import com.jd.lib.settlement.virtualpay.coupon.controller.CouponController;
import com.jd.lib.settlement.virtualpay.coupon.model.CouponInfo2;
import com.jd.lib.settlement.virtualpay.coupon.model.CouponResponse;
import com.jd.lib.settlement.virtualpay.coupon.fragment.CouponFragment;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The controller it creates is built with the same manager key that is passed to the base class.
 */
public class CouponViewModel extends BaseViewModel {
    private static final String TAG = "CouponViewModel";
    private NewCurrentOrder mNewCurrentOrder;
    private SubmitOrderProductInfo mProductInfo;
    /**
     * Starts at -1. Only the value 2 turns on the unmodified-coupon snapshot in
     * storeUnModifyCoupons and the 1004 footer rows added for hasMore in buildCouponModel.
     */
    private int mCouponType = -1;
    private CouponController mCouponController;
    /**
     * Holds one CouponInfo2 instance that is reused across responses. buildCouponModel reads the
     * current value, changes it and sets it back, so observers get the same object each time and
     * any field not rewritten keeps its old value.
     */
    private BaseLiveData<CouponInfo2> mCouponModel = new BaseLiveData<>();
    /**
     * Copies of the coupons from a list fetch, taken only when mCouponType is 2; use/cancel and
     * best-coupon responses leave it as it was.
     */
    private List<Coupon> mUnModifyCouponList = new ArrayList<>();
    /**
     * Raw coupon list of the latest response, with usable, unusable and null entries alike. It
     * holds the same Coupon objects that buildCouponModel places in the display lists.
     */
    private List<Coupon> mCouponList = new ArrayList<>();
    /**
     * Set to true when a use/cancel change has to reach the order; nothing in this class sets it
     * back to false.
     */
    private boolean mCouponsDataChange = false;
    /**
     * Indexes of selected coupons, counted over the non-null entries of the latest response only.
     */
    private List<Integer> mSelectedPosition = new ArrayList<>();
    /**
     * Built from the order in setNewCurrentOrder. When it is non-empty, buildCouponModel adds a
     * type 1005 row carrying these commodities.
     */
    private ArrayList<OrderCommodity> mUnableUseCouponCommodities;
    /**
     * Number of non-null coupons in the latest response with a non-empty supportSkuIDs list; it is
     * also part of the unusable-count report.
     */
    private int mSupportSkuIdCouponCount;

    public CouponViewModel(String managerKey) {
        super(managerKey);
        mCouponController = new CouponController(managerKey);
    }

    //设置loading状态
    public void setHttpProgressBarListener(ShipRequester.ProgressHost progressBar) {
        mCouponController.setProgressBarProvider(progressBar);
    }

    public void setNewCurrentOrder(NewCurrentOrder mNewCurrentOrder) {
        this.mNewCurrentOrder = mNewCurrentOrder;
        // Rebuilds the unusable-commodity list at once, so it follows each non-null order; a null
        // order leaves the previous list in place.
        prepareUnableUseCouponCommodities();
    }

    public void setProductInfo(SubmitOrderProductInfo mProductInfo) {
        this.mProductInfo = mProductInfo;
    }


    public void setCouponType(int couponType) {
        this.mCouponType = couponType;
    }

    private void prepareUnableUseCouponCommodities() {
        if (mNewCurrentOrder != null) {
            // A fresh list on each call, so commodities from an earlier order never pile up. The
            // three sources are joined in this order, and an item returned by two of them appears
            // twice.
            mUnableUseCouponCommodities = new ArrayList<>();
            ArrayList<OrderCommodity> list1 = mNewCurrentOrder.getUnuseDQSkus();
            if (list1 != null && !list1.isEmpty()) {
                mUnableUseCouponCommodities.addAll(list1);
            }

            ArrayList<OrderCommodity> list2 = mNewCurrentOrder.getUnuseJQSkus();
            if (list2 != null && !list2.isEmpty()) {
                mUnableUseCouponCommodities.addAll(list2);
            }

            ArrayList<OrderCommodity> list3 = mNewCurrentOrder.getUnuseCouponsSkus();
            if (list3 != null && !list3.isEmpty()) {
                mUnableUseCouponCommodities.addAll(list3);
            }
        }
    }


    /**
     * Returns the field itself, not a copy, so callers see the contents refilled by later list
     * fetches.
     */
    public List<Coupon> getUnModifyCouponList() {
        return mUnModifyCouponList;
    }

    public List<Coupon> getCouponList() {
        return mCouponList;
    }

    public boolean getCouponsDataChange() {
        return mCouponsDataChange;
    }

    /**
     * Returns the field itself; it is cleared and refilled in place by each response that carries
     * a non-empty coupon list.
     */
    public List<Integer> getSelectedPosition() {
        return mSelectedPosition;
    }

    public int getSupportSkuIdCouponCount() {
        return mSupportSkuIdCouponCount;
    }

    //加载优惠券列表
    public void getCashNewCoupons() {
        if (mCouponController != null) {
            mCouponController.requestCashCoupons(mNewCurrentOrder);
        }
    }

    //使用/取消优惠券
    public void useOrCancelCoupon(Coupon coupon, boolean isUse) {
        if (mCouponController != null) {
            // coupon must be non-null. Only its Id and Key go into the request, together with the
            // stored order and product info.
            mCouponController.requestUseOrCancelCoupon(mNewCurrentOrder, mProductInfo, coupon.Id, coupon.Key, isUse);
        }
    }

    //优惠券使用规则
    public void getCouponsNewRules() {
        if (mCouponController != null) {
            mCouponController.requestJdBeanUseRule();
        }
    }

    public void useBestVertualCoupons() {
        if (mCouponController != null) {
            mCouponController.requestUseBestVirtualCoupons(mNewCurrentOrder);
        }
    }

    public void openPasswordRefresh() {
        if (mCouponController != null) {
            mCouponController.refreshOpenPassword(mProductInfo, mNewCurrentOrder);
        }
    }

    public BaseLiveData<CouponInfo2> getCouponModel() {
        return mCouponModel;
    }


    public String getActionName() {
        return "CouponViewModelAction";
    }


    public void onDestroy() {

    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
    }

    @Override
    public void onEvent(String eventAction, Object eventData) {
        super.onEvent(eventAction, eventData);
        // Unlisted actions get only the base class handling, and eventAction must be non-null
        // because a switch on a String dereferences it. The three success actions that carry a
        // response differ only in the flags they pass to buildCouponModel. A list fetch stores the
        // snapshot and reports unusable counts, the best-coupon result takes the best-coupon tips
        // path, and use/cancel does neither.
        switch (eventAction) {
            case "GetCashCouponsNewSuccessEventAction":
                //获取优惠券列表成功
                if (eventData instanceof Bundle) {
                    Serializable serializable = ((Bundle) eventData).getSerializable("COUPON_RESPONSE");
                    if (serializable instanceof CouponResponse) {
                        CouponResponse couponResponse = (CouponResponse) serializable;
                        // Passing true stores the unmodified snapshot. Only this path sends the
                        // unusable-count report and the usable-side product exposures.
                        mCouponModel.setValue(buildCouponModel(couponResponse, true, false));
                    }
                }
                break;
            case "GetCashCouponsNewErrorEventAction":
                //获取优惠券列表失败
                SyncEventBus.getInstances(getManagerKey()).postToMainThread("CouponAACFragmentAction", "CouponAACFragmentGetCashCouponsErrorEventAction");
                break;
            case "UseOrCancelCouponSuccessEventAction":
                //使用/取消优惠券成功
                if (eventData instanceof Bundle) {
                    Serializable serializable = ((Bundle) eventData).getSerializable("COUPON_RESPONSE");
                    if (serializable instanceof CouponResponse) {
                        CouponResponse couponResponse = (CouponResponse) serializable;

                        //有提示文案时弹出提示并曝光
                        if (couponResponse.usedElecCoupons != null && !TextUtils.isEmpty(couponResponse.usedElecCoupons.couponTipsMsg)) {
                            SettlementUiUtils.showCenterToast(couponResponse.usedElecCoupons.couponTipsMsg);
                            MtaTracker.getInstance().sendExposure(CouponFragment.class.getSimpleName(),
                                    optionsPageId(),
                                    "",
                                    "Coupons_NoChangeToastExpo", String.valueOf(couponResponse.usedElecCoupons.couponTipsCode));
                        }

                        CouponInfo2 couponInfo = buildCouponModel(couponResponse, false, false);
                        mCouponModel.setValue(couponInfo);
                    }
                }
                break;
            case "UseOrCancelCouponNotifyDataChangeEventAction":
                //优惠券数据有变化,需要通知订单
                mCouponsDataChange = true;
                break;
            case "UseOrCancelCouponFailedEventAction":
                //使用/取消优惠券失败
                SyncEventBus.getInstances(getManagerKey()).postToMainThread("CouponAACFragmentAction", "CouponAACFragmentUseOrCancelCouponFailedEventAction", eventData);
                break;
            case "GetCouponUseRulesSuccessEventAction":
                //优惠券使用规则
                if (eventData instanceof Bundle) {
                    Bundle bundle = (Bundle) eventData;
                    // Rules arrive already packed in a Bundle and are passed on as they are; a
                    // non-Bundle payload is dropped.
                    SyncEventBus.getInstances(getManagerKey()).postToMainThread("CouponAACFragmentAction", "ShowCouponUseRulesSuccessEventAction", bundle);
                }
                break;
            case "OpenPasswordRefreshSuccessEventAction":
                //开启密码后刷新完成
                SyncEventBus.getInstances(getManagerKey()).postToMainThread("CouponAACFragmentAction", "OpenPasswordRefreshFinishEventAction", eventData);
                break;
            case "UseBestVertualSuccessEventAction":
                if (eventData instanceof Bundle) {
                    Serializable serializable = ((Bundle) eventData).getSerializable("COUPON_RESPONSE");
                    if (serializable instanceof CouponResponse) {
                        CouponResponse couponResponse = (CouponResponse) serializable;
                        // Passing true makes buildCouponModel post the best-coupon tips and
                        // possibly stop early, right after it stores bestCouponMap.
                        CouponInfo2 couponInfo = buildCouponModel(couponResponse, false, true);
                        mCouponModel.setValue(couponInfo);
                    }
                }
                break;
            case "UseBestVertualErrorEventAction":
                //一键使用京券失败
                SyncEventBus.getInstances(getManagerKey()).postToMainThread("CouponAACFragmentAction", "CouponAACFragmentUseBestVertualCouponErrorEventAction");
                break;
        }

    }

    /**
     * Merges one response into the held CouponInfo2 and returns it for setValue. When
     * usedElecCoupons is present, it refreshes mCouponList and the selection state, rebuilds both
     * display lists from scratch with title (1002), notice (1003), footer (1004) and commodity
     * (1005) rows around the coupons, and recounts the totals. Without usedElecCoupons, only the
     * notify infos and cantUseCouponsMsg are replaced. A null response returns the held object
     * unchanged.
     */
    private CouponInfo2 buildCouponModel(CouponResponse couponResponse, boolean storeUnModifyCoupons, boolean isUseBestVirtualCoupon) {
        //在已有数据上进行增量更新
        CouponInfo2 couponInfo = mCouponModel.getValue();
        // Only the first call finds no value, since every later setValue in this class stores the
        // non-null result of this method.
        if (couponInfo == null) {
            couponInfo = new CouponInfo2();
        }
        if (couponResponse != null) {

            if (couponResponse.usedElecCoupons != null) {
                List<Coupon> canUseCouponList;
                List<Coupon> notCanUseCouponList;
                List<Coupon> canAddItemCoupons;
                List<Coupon> beforeTimeUseItemCoupons;


                // bestCouponMap is copied only when present, so a later response without it keeps
                // the earlier map.
                if (couponResponse.usedElecCoupons.bestCouponMap != null) {
                    couponInfo.bestCouponMap = couponResponse.usedElecCoupons.bestCouponMap;
                    // This applies only to the best-coupon action. When useBestCoupon is true, the
                    // tips go out as the failed action and the method returns at once, so
                    // mCouponList, the lists, the counts and the messages keep their previous
                    // contents. Otherwise the tips go out as the success action and the rebuild
                    // goes on.
                    if (isUseBestVirtualCoupon) {
                        if (couponResponse.usedElecCoupons.bestCouponMap.useBestCoupon) {
                            SyncEventBus.getInstances(getManagerKey()).postToMainThread("CouponAACFragmentAction", "CouponAACFragmentUseBestVertualCouponFailedEventAction", couponResponse.usedElecCoupons.bestCouponMap.useBestCouponsTips);
                            return couponInfo;
                        }
                        SyncEventBus.getInstances(getManagerKey()).postToMainThread("CouponAACFragmentAction", "CouponAACFragmentUseBestVertualCouponSuccessEventAction", couponResponse.usedElecCoupons.bestCouponMap.useBestCouponsTips);
                    }
                }


                // mCouponList is refilled in place rather than replaced, so a reference obtained
                // from getCouponList stays current.
                if (!mCouponList.isEmpty()) {
                    mCouponList.clear();
                }

                if (couponResponse.usedElecCoupons.Coupons != null) {
                    mCouponList.addAll(couponResponse.usedElecCoupons.Coupons);
                }

                if (storeUnModifyCoupons) {
                    storeUnModifyCoupons(couponResponse.usedElecCoupons.Coupons);
                }

                // Must run before reportUnCanNotUseCouponsCount, which reads
                // mSupportSkuIdCouponCount for this same response. It also resets isModify on
                // every non-null coupon of the response.
                storeSelectCouponPosition(couponResponse.usedElecCoupons.Coupons);

                //split coupon list
                canUseCouponList = getCanUseCouponList(couponResponse.usedElecCoupons.Coupons);
                notCanUseCouponList = getNotCanUseCouponList(couponResponse.usedElecCoupons.Coupons);

                //这两种优惠券放到不可用列表中处理
                canAddItemCoupons = couponResponse.usedElecCoupons.canAddItemCoupons;
                beforeTimeUseItemCoupons = couponResponse.usedElecCoupons.beforeTimeUseItemCoupons;

                //上报不可用优惠券的张数
                reportUnCanNotUseCouponsCount(storeUnModifyCoupons, notCanUseCouponList);

                //可用优惠券列表
                if (canUseCouponList.isEmpty()) {
                    if (hasCoupons(canAddItemCoupons)) {

                        //先清除,再添加
                        couponInfo.canUseCouponList.clear();

                        //补差专区,提示补差需要拆单的优惠券 1003
                        couponInfo.canUseCouponList.add(new Coupon(1003));
                        //商品无法使用
                        if (hasUnableUseCouponCommodity()) {
                            Coupon cantUseCoupon1005 = new Coupon(mUnableUseCouponCommodities,
                                    couponResponse.cantUseCouponsMsg,
                                    1005,
                                    false,
                                    false);
                            //可用列表中的不可用商品提示
                            couponInfo.canUseCouponList.add(cantUseCoupon1005);

                            //不可用商品曝光
                            if (storeUnModifyCoupons) {
                                MtaTracker.getInstance().sendExposureSimple(
                                        CouponFragment.class.getSimpleName(),
                                        "Coupons_Usable_Product",
                                        optionsPageId());
                            }
                        }
                        //补差专区可用 添加title
                        if (!TextUtils.isEmpty(couponResponse.canAddItemCouponsForUseMsg)) {
                            // Uses the server title if one is given and the bundled fallback
                            // string otherwise. This title carries no count, unlike the titles on
                            // the unusable side.
                            Coupon canAddItemCouponsForUseTitle = new Coupon(couponResponse.canAddItemCouponsForUseMsg, 1002);
                            couponInfo.canUseCouponList.add(canAddItemCouponsForUseTitle);
                        } else {
                            Coupon canAddItemCouponsForUseTitle = new Coupon(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_no_data_can_add_item), 1002);
                            couponInfo.canUseCouponList.add(canAddItemCouponsForUseTitle);
                        }

                        couponInfo.canUseCouponList.addAll(canAddItemCoupons);

                    } else {
                        //（商品无法使用） 先清除,再添加
                        couponInfo.canUseCouponList.clear();
                        //1003 提示项
                        couponInfo.canUseCouponList.add(new Coupon(1003));
                        if (hasUnableUseCouponCommodity()) {
                            Coupon cantUseCoupon1005 = new Coupon(mUnableUseCouponCommodities,
                                    couponResponse.cantUseCouponsMsg,
                                    1005,
                                    true,
                                    false);
                            couponInfo.canUseCouponList.add(cantUseCoupon1005);
                        } else {
                            couponInfo.canUseCouponList.clear();
                        }

                        //曝光可用列表的不可用商品
                        if (storeUnModifyCoupons) {
                            MtaTracker.getInstance().sendExposureSimple(CouponFragment.class.getSimpleName(), "Coupons_Usable_Product", optionsPageId());
                        }
                    }
                } else {
                    // Usable coupons replace the previous display list outright, with no rows
                    // added around them at this point.
                    couponInfo.canUseCouponList.clear();
                    couponInfo.canUseCouponList.addAll(canUseCouponList);
                }


                //不可用优惠券列表
                if (!couponInfo.notCanUseCouponList.isEmpty()) {
                    couponInfo.notCanUseCouponList.clear();
                }

                couponInfo.notCanUseCouponList.addAll(notCanUseCouponList);

                // A count title goes in front of the plain unusable coupons only when add-item or
                // before-time coupons will also be shown. The count is taken before the insert, so
                // three unusable coupons give the title "msg(3)".
                if (hasCoupons(couponInfo.notCanUseCouponList)) {
                    if (hasCoupons(canAddItemCoupons) || hasCoupons(beforeTimeUseItemCoupons)) {
                        if (!TextUtils.isEmpty(couponResponse.cantAddItemCouponsMsg)) {
                            Coupon cantAddItemCoupon = new Coupon(appendTitle(couponResponse.cantAddItemCouponsMsg, couponInfo.notCanUseCouponList.size()), 1002);
                            couponInfo.notCanUseCouponList.add(0, cantAddItemCoupon);
                        } else {
                            Coupon cantAddItemCoupon = new Coupon(appendTitle(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_can_not_use_tips_backup), couponInfo.notCanUseCouponList.size()), 1002);
                            couponInfo.notCanUseCouponList.add(0, cantAddItemCoupon);
                        }
                    }
                }

                // 补差提示
                if (hasCoupons(canAddItemCoupons)) {
                    couponInfo.notCanUseCouponList.addAll(0, canAddItemCoupons);
                    if (hasCoupons(couponInfo.notCanUseCouponList) || hasCoupons(beforeTimeUseItemCoupons)) {
                        if (!TextUtils.isEmpty(couponResponse.canAddItemCouponsMsg)) {
                            Coupon canAddItemCoupon = new Coupon(appendTitle(couponResponse.canAddItemCouponsMsg, canAddItemCoupons.size()), 1002);
                            couponInfo.notCanUseCouponList.add(0, canAddItemCoupon);
                        } else {
                            Coupon canAddItemCoupon = new Coupon(appendTitle(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_can_add_item_use_tips_backup), canAddItemCoupons.size()), 1002);
                            couponInfo.notCanUseCouponList.add(0, canAddItemCoupon);
                        }
                    }
                }

                // Before-time coupons are appended at the end. Their title is added only when the
                // list already starts with a 1002 row, so with no other unusable entries they
                // appear without a title. Continuing the example with B1 gives [..., N2,
                // before-time title(1), B1].
                if (hasCoupons(beforeTimeUseItemCoupons)) {
                    if (!couponInfo.notCanUseCouponList.isEmpty() && couponInfo.notCanUseCouponList.get(0) != null && couponInfo.notCanUseCouponList.get(0).getItemType() == 1002) {
                        if (!TextUtils.isEmpty(couponResponse.beforeTimeItemCouponsMsg)) {
                            Coupon beforeTimeUseItemCouponTitle = new Coupon(appendTitle(couponResponse.beforeTimeItemCouponsMsg, beforeTimeUseItemCoupons.size()), 1002);
                            couponInfo.notCanUseCouponList.add(beforeTimeUseItemCouponTitle);
                        } else {
                            Coupon beforeTimeUseItemCouponTitle = new Coupon(appendTitle(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_coupons_before_use_time_tips_backup), beforeTimeUseItemCoupons.size()), 1002);
                            couponInfo.notCanUseCouponList.add(beforeTimeUseItemCouponTitle);
                        }
                    }
                    couponInfo.notCanUseCouponList.addAll(beforeTimeUseItemCoupons);
                }

                //不可用优惠券专区 添加title 1005 优惠券
                if (hasUnableUseCouponCommodity()) {
                    //如果不可用的优惠券无,加 1005优惠券显示
                    if (couponInfo.notCanUseCouponList.isEmpty()) {
                        Coupon cantUseCoupon1005 = new Coupon(mUnableUseCouponCommodities,
                                couponResponse.cantUseCouponsMsg,
                                1005,
                                true,
                                false);
                        couponInfo.notCanUseCouponList.add(0, cantUseCoupon1005);
                    } else {
                        Coupon item = couponInfo.notCanUseCouponList.get(0);
                        if (item != null) {
                            if (item.getItemType() == 1002) {
                                Coupon cantUseCoupon1005 = new Coupon(mUnableUseCouponCommodities,
                                        couponResponse.cantUseCouponsMsg,
                                        1005,
                                        false,
                                        false);
                                couponInfo.notCanUseCouponList.add(0, cantUseCoupon1005);
                            } else {
                                Coupon cantUseCoupon1005 = new Coupon(mUnableUseCouponCommodities,
                                        couponResponse.cantUseCouponsMsg,
                                        1005,
                                        false,
                                        true);
                                couponInfo.notCanUseCouponList.add(0, cantUseCoupon1005);
                            }
                        }
                    }

                    //不可用商品曝光
                    MtaTracker.getInstance().sendExposureSimple(
                            CouponFragment.class.getSimpleName(),
                            "Coupons_Unusable_Product",
                            optionsPageId());
                }


                // Footers are added only for mCouponType 2 with hasMore. The usable list gets one
                // unless it starts with the 1003 row; the unusable list gets one whenever it is
                // non-empty. Both use hasMoreMessage as it is.
                if (mCouponType == 2) {
                    //hasMore标记 是否在列表底部显示提示文案
                    if (couponResponse.usedElecCoupons.hasMore) {
                        //可用优惠券列表底部有提示文案
                        if (!couponInfo.canUseCouponList.isEmpty()) {
                            Coupon coupon = couponInfo.canUseCouponList.get(0);
                            if (coupon != null && coupon.getItemType() != 1003) {
                                Coupon hasMoreMessage = new Coupon(couponResponse.usedElecCoupons.hasMoreMessage, 1004);
                                couponInfo.canUseCouponList.add(hasMoreMessage);
                            }
                        }
                        //不可用优惠券列表底部有提示文案
                        if (!couponInfo.notCanUseCouponList.isEmpty()) {
                            Coupon hasMoreMessage = new Coupon(couponResponse.usedElecCoupons.hasMoreMessage, 1004);
                            couponInfo.notCanUseCouponList.add(hasMoreMessage);
                        }
                    }
                }

                //只有1003提示项时不显示底部分割线
                if (!couponInfo.canUseCouponList.isEmpty() && couponInfo.canUseCouponList.size() == 1) {
                    Coupon coupon = couponInfo.canUseCouponList.get(0);
                    if (coupon != null && coupon.getItemType() == 1003) {
                        coupon.isShowBottomLine = false;
                    }
                }


                //上报 查看更多
                if (couponResponse.usedElecCoupons.hasMore) {
                    onClickEventWithPageId("Coupons_hasmore", "", "Coupons_hasmore", "NeworderCouponsInformation");
                }

                //设置可用优惠券和不可用优惠券数量
                couponInfo.canUseCouponListSize = getCanUseCouponList(couponResponse.usedElecCoupons.Coupons).size();
                couponInfo.notCanUseCouponListSize = getNotCanUseCouponList(couponResponse.usedElecCoupons.Coupons).size();

                if (hasCoupons(canAddItemCoupons)) {
                    couponInfo.notCanUseCouponListSize += canAddItemCoupons.size();
                }
                if (hasCoupons(beforeTimeUseItemCoupons)) {
                    couponInfo.notCanUseCouponListSize += beforeTimeUseItemCoupons.size();
                }

                if (hasCoupons(canAddItemCoupons)) {
                    // Set on every response, since couponInfo is reused and would otherwise keep
                    // the previous response's value.
                    couponInfo.hasCanAddItemCoupons = true;
                } else {
                    couponInfo.hasCanAddItemCoupons = false;
                }

                // The remaining fields are copied straight from the response, nulls included, so
                // an absent value overwrites the earlier one.
                couponInfo.couponExceptionMainMsg = couponResponse.usedElecCoupons.exceptionMsg1;
                couponInfo.couponExceptionMsg = couponResponse.usedElecCoupons.exceptionMsg2;
                couponInfo.couponExceptionType = couponResponse.usedElecCoupons.exceptionType;

                couponInfo.notCanUsedCouponExplainMsg = couponResponse.usedElecCoupons.notCanUsedCouponExplainMsg;
                couponInfo.bestCouponsMsg = couponResponse.usedElecCoupons.bestCouponsMsg;
                couponInfo.discountFee = couponResponse.usedElecCoupons.discountFee;
                couponInfo.bestCouponsSelectCode = couponResponse.usedElecCoupons.bestCouponsSelectCode;
                couponInfo.bestCouponsUsedCode = couponResponse.usedElecCoupons.bestCouponsUsedCode;
                couponInfo.showCanUseSkulimitNum = couponResponse.usedElecCoupons.showCanUseSkulimitNum;
                couponInfo.overlayGrayIcon = couponResponse.usedElecCoupons.overlayGrayIcon;
                couponInfo.overlayIcon = couponResponse.usedElecCoupons.overlayIcon;
            }

            //设置可用优惠券和不可用优惠券底部提示文案列表
            couponInfo.notifyInfos = couponResponse.notifyInfos;

            couponInfo.cantUseBottomNotifyInfos = couponResponse.cantUseBottomNotifyInfos;
            couponInfo.cantUseCouponsMsg = couponResponse.cantUseCouponsMsg;

        }
        return couponInfo;
    }

    /**
     * Runs only for mCouponType 2 and a non-empty list; otherwise the previous snapshot is kept.
     * Each coupon is cloned, and a clone that is not a Coupon is stored as null. The list must
     * hold no null entries, because the fallback path below reads the coupon as well.
     */
    private void storeUnModifyCoupons(List<Coupon> coupons) {
        //未修改过的优惠券数据只在 mCouponType == 2 时缓存
        if (mCouponType == 2 && coupons != null && !coupons.isEmpty()) {

            if (mUnModifyCouponList == null) {
                mUnModifyCouponList = new ArrayList<>();
            }

            if (!mUnModifyCouponList.isEmpty()) {
                mUnModifyCouponList.clear();
            }

            Coupon cloneCoupon;
            for (Coupon coupon : coupons) {
                try {
                    cloneCoupon = coupon.clone() instanceof Coupon ? (Coupon) coupon.clone() : null;
                } catch (Exception e) {
                    // If cloning throws, a bare Coupon takes the clone's place, carrying only
                    // Selected, Id and Key.
                    cloneCoupon = new Coupon();
                    cloneCoupon.Selected = coupon.Selected;
                    cloneCoupon.Id = coupon.Id;
                    cloneCoupon.Key = coupon.Key;
                }
                mUnModifyCouponList.add(cloneCoupon);
            }
        }
    }

    //缓存已经选中的优惠券的位置
    private void storeSelectCouponPosition(List<Coupon> couponList) {
        // A null or empty list leaves the previous positions and count untouched. Positions are
        // counted over non-null coupons only, so [A selected, null, B selected] gives [0, 1].
        if (couponList != null && !couponList.isEmpty()) {


            mSelectedPosition.clear();

            // Reset before counting, so the value describes only this response.
            mSupportSkuIdCouponCount = 0;
            int index = 0;
            for (Coupon coupon : couponList) {
                if (coupon != null) {

                    //初始化优惠券的"是否修改过"的状态
                    coupon.isModify = false;

                    //缓存已选中的优惠券
                    if (coupon.Selected) {
                        mSelectedPosition.add(index);
                    }

                    index++;

                    //获取支持的skuId的优惠券
                    if (coupon.supportSkuIDs != null && !coupon.supportSkuIDs.isEmpty()) {
                        mSupportSkuIdCouponCount++;
                    }
                }
            }
        }
    }

    /**
     * Keeps the non-null coupons with CanUsed set, in response order. It always returns a new
     * list, which is empty for null input.
     */
    private List<Coupon> getCanUseCouponList(List<Coupon> coupons) {
        List<Coupon> list = new ArrayList<>();
        if (coupons != null) {
            for (Coupon coupon : coupons) {
                if (coupon != null && coupon.CanUsed) {
                    list.add(coupon);
                }
            }
        }

        return list;
    }

    /**
     * Mirror of getCanUseCouponList for CanUsed false; together the two cover every non-null
     * coupon exactly once.
     */
    private List<Coupon> getNotCanUseCouponList(List<Coupon> coupons) {
        List<Coupon> list = new ArrayList<>();
        if (coupons != null) {
            for (Coupon coupon : coupons) {
                if (coupon != null && !coupon.CanUsed) {
                    list.add(coupon);
                }
            }
        }

        return list;
    }

    private boolean hasCoupons(List<Coupon> coupons) {
        return coupons != null && !coupons.isEmpty();
    }


    //是否有无法使用优惠券的商品
    public boolean hasUnableUseCouponCommodity() {
        // True only after setNewCurrentOrder has received a non-null order with at least one
        // unusable commodity.
        return mUnableUseCouponCommodities != null && !mUnableUseCouponCommodities.isEmpty();
    }

    /**
     * Appends the count in parentheses with no space, so ("Title", 3) gives "Title(3)". title must
     * not be null, because the StringBuilder constructor rejects null.
     */
    public String appendTitle(String title, int couponCount) {
        StringBuilder sb = new StringBuilder(title);
        sb.append("(").append(couponCount).append(")");
        return sb.toString();
    }

    /**
     * Fixed page id shared by every exposure and report in this class.
     */
    private String optionsPageId() {
        return "NeworderCouponsInformation";
    }

    /**
     * Runs only on a list fetch. It sends one value of the form count_supportCount_A or
     * count_supportCount_B, with A when the order allows add-item splitting. Example: 3 unusable
     * coupons, 1 coupon with supported SKU IDs and splitting allowed give "3_1_A".
     * mNewCurrentOrder must already be set, since it is dereferenced here.
     */
    private void reportUnCanNotUseCouponsCount(boolean storeUnModifyCoupons, List<Coupon> notCanUseCouponList) {
        if (storeUnModifyCoupons && notCanUseCouponList != null) {
            StringBuilder extaData = new StringBuilder();
            extaData.append(notCanUseCouponList.size());
            extaData.append("_").append(getSupportSkuIdCouponCount());
            if (mNewCurrentOrder.isCanAddItemSplit) {
                extaData.append("_").append("A");
            } else {
                extaData.append("_").append("B");
            }
            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext()
                    , "Coupons_Unusable_UnusableCouponsNumber"
                    , extaData.toString()
                    , "onClick"
                    , getClass().getSimpleName()
                    , ""
                    , ""
                    , ""
                    , optionsPageId()
                    , "");
        }
    }


    //上报点击事件
    public void onClickEventWithPageId(String clickId, String extendsParam, String page_param, String page_id) {
        // Parameter values are logged only when debug logging is on; the event is sent either way.
        if (Log.D) {
            Log.d(TAG, "onClickEvent clickId-->> " + clickId);
            Log.d(TAG, "onClickEvent event_param-->> " + extendsParam);
            Log.d(TAG, "onClickEvent page_param-->> " + page_param);
            Log.d(TAG, "onClickEvent page_id-->> " + page_id);
        }
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext()
                , clickId
                , extendsParam
                , "onClick"
                , getClass().getSimpleName()
                , page_param
                , ""
                , ""
                , page_id
                , "");
    }
}
