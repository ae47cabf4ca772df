/*
 * Renders the consignment gift card row of the fill-order page. showData checks that the template
 * carries a NewCurrentOrder, then refreshData fills the name, sign label and deduction text from
 * the order's consignmentGiftInfos and its virtual-pay discount. setEntryMsgLable then applies the
 * template's EntryMsgMap on top. Because both run in that order on every showData, entry-message
 * values win over what refreshData set. The stored order lets isUseConsignment later report "1" or
 * "0" for an applied discount, while initView binds the four views and the root click listener,
 * and the submit-order hooks do nothing here.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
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
import com.weltetia.common.utils.CalculationUtil;

public class ConsignmentFloor extends BaseNewFillOrderFloor {
    private ImageView mConsignmentArrow;
    private TextView mConsignmentCount;
    private TextView mConsignmentName;
    private TextView mConsignmentUsed;
    /**
     * Last order given to refreshData; stays null until showData first receives a NewCurrentOrder,
     * which isUseConsignment checks before reading it.
     */
    private NewCurrentOrder mNewCurrentOrder;
    EntryMsgMap entryMsgMap;

    /**
     * Starts true and is cleared after the first exposure event, so the exposure is sent at most
     * once per floor instance even when refreshData runs many times.
     */
    private boolean isOnce = true;

    public ConsignmentFloor(Context context, NewFillOrderFloorData data, String fillOrderLoadUrl, ViewGroup floorContainer) {
        super(context, data, fillOrderLoadUrl, floorContainer);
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
        // Either layout must supply the four view ids that initView looks up.
        return isSupportNewUIFloor() ? R.layout.virtual_item_radius_floor_view
                : R.layout.new_fill_order_virtual_item_floor_view;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        super.showData(data);
        // A missing template, missing payload or payload of another type hides the floor instead
        // of rendering it.
        if (data != null && data.mData != null && data.mData instanceof NewCurrentOrder) {
            refreshData((NewCurrentOrder) data.mData);
            // Runs after refreshData so the entry label and exception message replace the sign
            // text that refreshData just wrote.
            setEntryMsgLable(data.entryMsgMap);
        } else {
            hideFloor();
        }
    }

    /**
     * 添加引导明文逻辑
     */
    private void setEntryMsgLable(EntryMsgMap entryMsgMap) {
        this.entryMsgMap = entryMsgMap;
        // With a null map, the texts and visibility set by refreshData are left unchanged.
        if (entryMsgMap != null) {
            // Once a map is present the count view is always shown: with the entry label if
            // non-empty, otherwise with a fallback resource string, even if refreshData had hidden
            // it.
            if (!TextUtils.isEmpty(entryMsgMap.entryLabel)) {
                mConsignmentCount.setText(entryMsgMap.entryLabel);
                if (mConsignmentCount.getVisibility() == View.GONE) {
                    mConsignmentCount.setVisibility(View.VISIBLE);
                }
            } else {
                mConsignmentCount.setText(getContext().getString(R.string.settlement_fill_order_virtual_floor_exception));
                if (mConsignmentCount.getVisibility() == View.GONE) {
                    mConsignmentCount.setVisibility(View.VISIBLE);
                }
            }
            // A non-empty exceptionMsg replaces the used text and hides the count view again, so
            // it takes precedence over the label set just above.
            if (!TextUtils.isEmpty(entryMsgMap.exceptionMsg)) {
                mConsignmentUsed.setText(entryMsgMap.exceptionMsg);
                mConsignmentCount.setVisibility(View.GONE);
            }
            // Only exceptionType 2 hides the arrow here; refreshData makes it visible again on the
            // next refresh.
            if (entryMsgMap.exceptionType == 2) {
                mConsignmentArrow.setVisibility(View.GONE);
            }
        }
    }

    private void refreshData(NewCurrentOrder newCurrentOrder) {
        mNewCurrentOrder = newCurrentOrder;
        ElementNameMap elementNameMap = mNewCurrentOrder.elementNameMap;
        CouponCardInfo consignmentGiftInfos = mNewCurrentOrder.consignmentGiftInfos;
        // Hides the row when gifts are forbidden, absent, or totalNum is zero or less;
        // isUseConsignment repeats these same conditions.
        if (mNewCurrentOrder.forbidConsignmentGift || consignmentGiftInfos == null || consignmentGiftInfos.totalNum <= 0) {
            hideFloor();
        } else {
            mRootView.setVisibility(View.VISIBLE);
            String name = "";
            if (elementNameMap != null) {
                name = elementNameMap.consignmentCardName;
            }
            String consignmentName = TextUtils.isEmpty(name) ? getContext().getResources().getString(R.string.settlement_fill_order_consignment_name) : name;
            mConsignmentName.setText(consignmentName);
            if (consignmentGiftInfos.usedNum > 0 && !TextUtils.isEmpty(consignmentGiftInfos.consignmentGiftSign)) {//如果使用了QH码，且有QH码使用标识文本
                mConsignmentCount.setText(consignmentGiftInfos.consignmentGiftSign);
                mConsignmentCount.setVisibility(View.VISIBLE);
            } else {
                mConsignmentCount.setText("");
                mConsignmentCount.setVisibility(View.GONE);
            }
            // The amount comes from the order's virtual-pay section, not from
            // consignmentGiftInfos, and is the same value isUseConsignment tests.
            double useQHCodeAmount = mNewCurrentOrder.getNewCurrentOrderVirtualPay().ConsignmentGiftDiscount;
            mConsignmentUsed.setVisibility(View.VISIBLE);
            mConsignmentArrow.setVisibility(View.VISIBLE);
            // With usedNum above zero, the new UI joins a deduction header, the currency symbol
            // and the formatted amount into one string for setPriceText; the older UI wraps the
            // formatted amount in fixed text.
            if (consignmentGiftInfos.usedNum > 0) {//如果使用了QH码，则显示使用的QH码的面额
                if (isSupportNewUIFloor()) {
                    TextFormatUtils.setPriceText(mConsignmentUsed, new StringBuilder(getResources().getString(R.string.settlement_red_packet_order_deduction_text)).append(getResources().getString(R.string.settlement_public_RMB)).append(CalculationUtil.resultDecimalFormat(useQHCodeAmount)).toString());
                } else {
                    mConsignmentUsed.setText("抵扣" + CalculationUtil.resultDecimalFormat(useQHCodeAmount) + "元");
                }
            } else {
                String consignmentUserString;
                // With nothing used, a positive availableNum shows the gift sign text, which may
                // itself be empty; otherwise a none-usable resource string is shown.
                if (consignmentGiftInfos.availableNum > 0) {
                    consignmentUserString = consignmentGiftInfos.consignmentGiftSign;
                } else {
                    consignmentUserString = getContext().getString(R.string.settlement_fill_order_virtualpay_null_can_useable);
                }
                if (isSupportNewUIFloor()) {
                    TextFormatUtils.setPriceText(mConsignmentUsed, consignmentUserString);
                } else {
                    mConsignmentUsed.setText(consignmentUserString);
                }
            }
            mRootView.setClickable(true);
            //QH曝光
            if (mRootView.getVisibility() == View.VISIBLE && isOnce) {
                // The returned instance is discarded; the exposure is sent through the static
                // method.
                MtaTracker.getInstance();
                MtaTracker.sendExposureSimple(ConsignmentFloor.class.getSimpleName(), "Neworder_ReceiveCodeExpo", "SettleAccounts_OrderNew");
                isOnce = false;
            }
        }
    }

    protected void onDestroyView() {

    }

    protected void initView() {
        mConsignmentName = (TextView) findViewById(R.id.fill_order_virtual_name);
        mConsignmentCount = (TextView) findViewById(R.id.fill_order_virtual_count);
        mConsignmentUsed = (TextView) findViewById(R.id.fill_order_virtual_used);
        mConsignmentArrow = (ImageView) findViewById(R.id.fill_order_virtual_index);
        // Must run after mRootView exists, since the listener is attached to it.
        handleClickEvent();
    }

    private void handleClickEvent() {
        mRootView.setOnClickListener(new ConsignmentReceiveCodeClickListener(this));
    }

    /**
     * Returns "1" only when the conditions that make refreshData show the row hold and
     * ConsignmentGiftDiscount is positive; otherwise "0", including before any data arrives. For
     * example, totalNum 3 with a discount of 0 gives "0".
     */
    public String isUseConsignment() {
        String isUseConsignment = "0";
        if (mNewCurrentOrder != null && !mNewCurrentOrder.forbidConsignmentGift && mNewCurrentOrder.consignmentGiftInfos != null && mNewCurrentOrder.consignmentGiftInfos.totalNum > 0) {
            double useConsignmentAmount = mNewCurrentOrder.getNewCurrentOrderVirtualPay().ConsignmentGiftDiscount;
            if (useConsignmentAmount > 0) {
                isUseConsignment = "1";
            }
        }
        return isUseConsignment;
    }
}
