/*
 * Shows the presale agreement row. showData takes the NewCurrentOrder from the template, sets the
 * order's presale step pay from its pay step type, and renders dreamBuyLicense as a title with a
 * coloured substring, a bottom message, and a check box that mirrors
 * mFloorData.isDreamPresaleSwitch. Without a license the floor is hidden. Check box changes go to
 * DreamPresaleSwitchListener and title clicks go to DreamPresaleClickListener, both of which
 * receive this floor, while onEvent with EVENT_ACTION ticks the box from outside.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

/**
 * 梦想预售
 */

public class DreamPresaleFloor extends BaseNewFillOrderFloor {
    /**
     * The action onEvent reacts to by checking the box.
     */
    public static final String EVENT_ACTION = "DreamPresaleFloorEventAction";
    public static final String ACTION_NAME = "DreamPresaleFloor";

    NewCurrentOrder mNewCurrentOrder;
    private TextView dreamPresaleFloorTitle;
    private TextView dreamPresaleFloorContent;
    private CheckBox dreamPresaleFloorCheck;
    /**
     * Set on the first render that has a license, so the exposure event fires at most once per
     * floor instance.
     */
    private boolean isExpoSwitch = false;

    public DreamPresaleFloor(Context context, NewFillOrderFloorData floorData, String fillOrderLoadUrl, ViewGroup floorContainer) {
        super(context, floorData, fillOrderLoadUrl, floorContainer);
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
        return isSupportNewUIFloor() ? R.layout.new_fill_order_dream_presale_radius_floor_view : R.layout.new_fill_order_dream_presale_floor_view;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        super.showData(data);
        if (data.mData == null || !(data.mData instanceof NewCurrentOrder)) {
            hideFloor();
            return;
        }
        mNewCurrentOrder = (NewCurrentOrder) data.mData;
        // Runs before the license check, so the order is updated even when the floor ends up
        // hidden.
        mNewCurrentOrder.setPresaleStepPay(mNewCurrentOrder.getPayStepType());
        if (mNewCurrentOrder.dreamBuyLicense != null) {
            // Colours the clickStr part of the protocol name, using the default colour if
            // clickStrColor cannot be parsed.
            dreamPresaleFloorTitle.setText(createSpan(mNewCurrentOrder.dreamBuyLicense.protocolName, mNewCurrentOrder.dreamBuyLicense.clickStr, getColor(mNewCurrentOrder.dreamBuyLicense.clickStrColor)));
            dreamPresaleFloorContent.setText(mNewCurrentOrder.dreamBuyLicense.protocolBottomMsg);
            // Only a non-empty protocolBottomColor is applied; otherwise the content keeps its
            // current colour.
            if (!TextUtils.isEmpty(mNewCurrentOrder.dreamBuyLicense.protocolBottomColor)) {
                dreamPresaleFloorContent.setTextColor(Color.parseColor(mNewCurrentOrder.dreamBuyLicense.protocolBottomColor));
            }
            // The box state comes from the floor data rather than the order, so it survives
            // re-renders with a new order.
            dreamPresaleFloorCheck.setChecked(mFloorData.isDreamPresaleSwitch);
            if (!isExpoSwitch) {
                isExpoSwitch = true;
                MtaTracker.getInstance();
                MtaTracker.sendExposureSimple(NewFillOrderActivity.class.getName(), "Neworder_DreamBuyExpo", "SettleAccounts_OrderNew");
            }
        } else {
            hideFloor();
        }

    }

    /**
     * Returns null for empty text. It colours the first occurrence of subText, the whole text when
     * subText is non-empty but not found, and nothing when subText is empty. For example, text
     * "Agree to terms" with subText "terms" colours indices 9 to 14.
     */
    private SpannableString createSpan(String text, String subText, int color) {
        SpannableString sp = null;
        if (!TextUtils.isEmpty(text)) {
            sp = new SpannableString(text);
            if (!TextUtils.isEmpty(subText)) {
                int start = 0;
                int end = text.length();
                if (text.contains(subText)) {
                    start = text.indexOf(subText);
                    end = start + subText.length();
                }
                sp.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }

    private int getColor(String colorStr) {
        // Falls back to the fill_order_232326 colour resource.
        return getColor(colorStr, ContextCompat.getColor(mContext, R.color.fill_order_232326));
    }

    private int getColor(String colorStr, int defColor) {
        int color = defColor;
        try {
            // Any parse failure, including a null string, is caught and the default colour is
            // kept.
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    protected void initView() {
        dreamPresaleFloorTitle = (TextView) findViewById(R.id.dreamPresaleFloorTitle);
        dreamPresaleFloorContent = (TextView) findViewById(R.id.dreamPresaleFloorContent);
        dreamPresaleFloorCheck = (CheckBox) findViewById(R.id.dreamPresaleFloorCheck);
        // The listener is attached before any setChecked call in showData or onEvent, so those
        // programmatic changes also reach it when the state flips.
        dreamPresaleFloorCheck.setOnCheckedChangeListener(new DreamPresaleSwitchListener(this));
        dreamPresaleFloorTitle.setOnClickListener(new DreamPresaleClickListener(this));
    }

    @Override
    public void onEvent(String eventAction, Object params) {
        // The null guard covers events that arrive before initView binds the check box.
        if (EVENT_ACTION.equals(eventAction) && dreamPresaleFloorCheck != null) {
            dreamPresaleFloorCheck.setChecked(true);
        }
    }

    @Override
    public String getActionName() {
        return ACTION_NAME;
    }
}
