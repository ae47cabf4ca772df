/*
 * Renders the coupon row of the fill-order page. showData checks that the template carries a
 * NewCurrentOrder and registers this floor's bubble keys, then refreshViewData fills the name,
 * coupon sign and discount text before setEntryMsgLable applies the template's EntryMsgMap on top.
 * refreshViewData stores the order and the available count that isUseCoupon and
 * getCanUseCouponsCount read. Both the shown and the tested discount fall back from
 * getDiscountAmount to the virtual-pay couponDiscount when the former is zero or less. Root clicks
 * go to CouponClickListener, and the submit-order hooks do nothing here.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.current.CouponCardInfo;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.utils.CalculationUtil;

public class CouponFloor extends BaseNewFillOrderFloor {
    public static final String TAG = "CouponPartView";
    public static final String EVENT_ACTION = "couponFloorShowBubbleAction";
    /**
     * Returned by getActionName and used by showData as the key under which the bubble keys are
     * stored.
     */
    public static final String ACTION_NAME = "couponFloorActionName";
    /**
     * Set by refreshViewData even when coupons are forbidden, so isUseCoupon can still read it
     * afterwards.
     */
    NewCurrentOrder mNewCurrentOrder;
    EntryMsgMap entryMsgMap;

    private ElementNameMap elementNameMap;
    private TextView textViewCouponName;
    private TextView textViewCouponCount;
    private TextView textViewCouponUsed;
    private ImageView imgCouponArrow;
    private boolean isShown;
    /**
     * Copied from availableNum on each refreshViewData; zero until data first arrives.
     */
    private int canUseCouponsCount = 0;
    boolean isCouponsExce = false;

    public CouponFloor(Context context, NewFillOrderFloorData data, String fillOrderLoadUrl, ViewGroup floorContainer) {
        super(context, data, fillOrderLoadUrl, floorContainer);
    }

    @Override
    public String getActionName() {
        return ACTION_NAME;
    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat mat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat mat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat mat) {

    }

    @Override
    public void setOrderMat(OrderMat mat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {

    }

    @Override
    protected int createLayout() {
        // Either layout must contain the four view ids that initView looks up.
        return isSupportNewUIFloor() ? R.layout.virtual_item_radius_floor_view : R.layout.new_fill_order_virtual_item_floor_view;
    }

    public void onDestroyView() {

    }

    public void initView() {
        textViewCouponName = (TextView) findViewById(R.id.fill_order_virtual_name);
        textViewCouponCount = (TextView) findViewById(R.id.fill_order_virtual_count);
        textViewCouponUsed = (TextView) findViewById(R.id.fill_order_virtual_used);
        imgCouponArrow = (ImageView) findViewById(R.id.fill_order_virtual_index);
        handleClickEvent();
    }

    @Override
    protected View getLocationView() {
        // Offers the used-amount text view to the base class as this floor's location view.
        return textViewCouponUsed;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        super.showData(data);
        // A null payload or one of another type hides the floor and returns before the bubble maps
        // are touched.
        if (data.mData == null || !(data.mData instanceof NewCurrentOrder)) {
            hideFloor();
            return;
        }
        NewCurrentOrder newCurrentOrder = (NewCurrentOrder) data.mData;
        // Puts replace any earlier entry for this action name, so repeated showData calls leave
        // one key in each map.
        bubbleKeyMap.put(ACTION_NAME, "couponInfos");
        bubbleSPKeyMap.put(ACTION_NAME, "couponTimeInfos");
        refreshViewData(newCurrentOrder);
        // Called after refreshViewData so the entry label and exception message override the
        // coupon sign and discount text.
        setEntryMsgLable(data.entryMsgMap);
    }

    /**
     * 添加引导明文逻辑
     */
    private void setEntryMsgLable(EntryMsgMap entryMsgMap) {
        this.entryMsgMap = entryMsgMap;
        if (entryMsgMap != null) {
            // When a map is present, the count view always becomes visible, showing the label or a
            // fallback resource string.
            if (!TextUtils.isEmpty(entryMsgMap.entryLabel)) {
                textViewCouponCount.setText(entryMsgMap.entryLabel);
                if (textViewCouponCount.getVisibility() == View.GONE) {
                    textViewCouponCount.setVisibility(View.VISIBLE);
                }
            } else {
                textViewCouponCount.setText(getContext().getString(R.string.settlement_fill_order_virtual_floor_exception));
                if (textViewCouponCount.getVisibility() == View.GONE) {
                    textViewCouponCount.setVisibility(View.VISIBLE);
                }
            }
            // An exception message replaces the used text and hides the count view, overriding the
            // branch above.
            if (!TextUtils.isEmpty(entryMsgMap.exceptionMsg)) {
                textViewCouponUsed.setText(entryMsgMap.exceptionMsg);
                textViewCouponCount.setVisibility(View.GONE);
            }
            // Only exceptionType 2 hides the arrow; the next refreshViewData shows it again.
            if (entryMsgMap.exceptionType == 2) {
                imgCouponArrow.setVisibility(View.GONE);
            }
        }
    }

    private void handleClickEvent() {
        mRootView.setOnClickListener(new CouponClickListener(this));

    }

    /**
     * Builds a sign_X_Y code: the coupon sign, or "NULL" when empty, followed by A or B for
     * isCanAddItemSplit and isCouponsSplit. For example, an empty sign with canAddItemSplit true
     * and couponsSplit false gives "NULL_A_B", and a null order gives just "NULL".
     */
    public String getCouponMatData(NewCurrentOrder newCurrentOrder) {
        String couponData = "";
        if (newCurrentOrder != null) {
            CouponCardInfo couponCardInfo = newCurrentOrder.getCouponInfos();
            String couponSign = couponCardInfo.couponSign;
            if (TextUtils.isEmpty(couponSign)) {
                couponSign = "NULL";
            }
            //优惠券标识_加购分单标识_优惠券分单标识
            couponData = couponSign + "_" + (newCurrentOrder.isCanAddItemSplit ? "A" : "B") + "_" + (newCurrentOrder.isCouponsSplit ? "A" : "B");
        } else {
            couponData = "NULL";
        }
        return couponData;
    }

    public void updateVirtualPayPartView() {

    }

    public void refreshViewData(NewCurrentOrder order) {
        mNewCurrentOrder = order;
        elementNameMap = mNewCurrentOrder.elementNameMap;
        // Forbidden coupons hide the row and return early, leaving the previous texts and
        // canUseCouponsCount untouched.
        if (mNewCurrentOrder.getForbidCoupon()) {
            hideFloor();
            return;
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }
        String name = "";
        if (elementNameMap != null) {
            name = elementNameMap.couponName;
        }
        String couponName = TextUtils.isEmpty(name) ? getResources().getString(R.string.settlement_fill_order_coupon_name) : name;
        textViewCouponName.setText(couponName);
        // The text colour is reset on every refresh, since earlier states may have changed the
        // used text.
        textViewCouponUsed.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_262629));
        CouponCardInfo couponCardInfo = mNewCurrentOrder.getCouponInfos();
        canUseCouponsCount = couponCardInfo.availableNum;
        // A used coupon with a sign shows that sign and sends a tag exposure event carrying it
        // each time this method runs, because no once-flag guards it.
        if (couponCardInfo.usedNum > 0 && !TextUtils.isEmpty(couponCardInfo.couponSign)) {
            FillOrderMtaUtil.sendClickCommonData("Neworder_BestCouponTagExpo", couponCardInfo.couponSign, "", "SettleAccounts_OrderNew");
            textViewCouponCount.setText(couponCardInfo.couponSign);
            textViewCouponCount.setVisibility(View.VISIBLE);
        } else {
            textViewCouponCount.setText("");
            textViewCouponCount.setVisibility(View.GONE);
        }
        // Falls back when the order amount is zero or less. For example, getDiscountAmount 0 with
        // couponDiscount 5 shows 5.
        double discountAmount = mNewCurrentOrder.getDiscountAmount();
        if (discountAmount <= 0) {
            discountAmount = mNewCurrentOrder.getNewCurrentOrderVirtualPay().couponDiscount;
        }
        textViewCouponUsed.setVisibility(View.VISIBLE);
        imgCouponArrow.setVisibility(View.VISIBLE);
        // The new UI builds header, currency symbol and amount for setPriceText; the older UI
        // builds header, amount and a currency suffix as plain text.
        if (couponCardInfo.usedNum > 0) {
            if (isSupportNewUIFloor()) {
                TextFormatUtils.setPriceText(textViewCouponUsed, new StringBuilder(getResources().getString(R.string.settlement_fill_order_virtualpay_coupon_header)).append(getResources().getString(R.string.settlement_public_RMB)).append(CalculationUtil.resultDecimalFormat(discountAmount)).toString());
            } else {
                textViewCouponUsed.setText(new StringBuilder(getResources().getString(R.string.settlement_fill_order_virtualpay_coupon_header)).append(CalculationUtil.resultDecimalFormat(discountAmount)).append(getResources().getString(R.string.settlement_fill_order_virtualpay_coupon_rmb)).toString());
            }
        } else {
            String couponText;
            // With nothing used, a positive availableNum shows the coupon sign; otherwise a
            // none-usable resource string is shown.
            if (couponCardInfo.availableNum > 0) {
                couponText = couponCardInfo.couponSign;
            } else {
                couponText = getResources().getString(R.string.settlement_fill_order_virtualpay_null_can_useable);
            }
            if (isSupportNewUIFloor()) {
                TextFormatUtils.setPriceText(textViewCouponUsed, couponText);
            } else {
                textViewCouponUsed.setText(couponText);
            }
        }
        mRootView.setClickable(true);
    }

    public int getCanUseCouponsCount() {
        return canUseCouponsCount;
    }

    /**
     * Uses the same amount fallback as refreshViewData and returns "1" only when coupons are not
     * forbidden and the amount is positive, otherwise "0". For example, getDiscountAmount -1 with
     * couponDiscount 0 gives "0".
     */
    public String isUseCoupon() {
        String isUseCoupon = "0";
        if (mNewCurrentOrder != null && !mNewCurrentOrder.getForbidCoupon()) {
            double useCouponAmount = mNewCurrentOrder.getDiscountAmount();
            if (useCouponAmount <= 0) {
                useCouponAmount = mNewCurrentOrder.getNewCurrentOrderVirtualPay().couponDiscount;
            }
            if (useCouponAmount > 0) {
                isUseCoupon = "1";
            }
        }
        return isUseCoupon;
    }
}
