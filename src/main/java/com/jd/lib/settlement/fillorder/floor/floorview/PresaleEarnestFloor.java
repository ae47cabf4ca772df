/*
 * Renders the deposit option of a presale order as a radio with title, tag and a step list drawn
 * by PresellStepView. showData takes the order and the PresellPaymentInfo from the template,
 * decides which title views are visible, renders the steps, then checks the radio only when the
 * order's pay step type equals the info's step-pay value, writing that value back onto the order.
 * Row taps and radio changes go to listeners that receive this floor, while events reaching
 * onEvent can uncheck the radio and swap its background. The explanation-icon exposure is sent at
 * most once per instance.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.view.PresellStepView;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.PresellPaymentInfo;
import com.jd.lib.settlement.core.entity.current.PresellStepItem;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

import java.util.ArrayList;

public class PresaleEarnestFloor extends BaseNewFillOrderFloor {

    /**
     * Event action that makes onEvent uncheck the radio and apply the button_i_02 background;
     * every other action applies button_i_01.
     */
    public static final String ACTION_UNCHECK = "settlement.PresaleEarnestFloor.Uncheck";
    /**
     * Name that getActionName reports for this floor, separate from the event action above.
     */
    public static final String ACTION_NAME = "settlement.PresaleEarnestFloor";

    /**
     * Order from the last accepted template; initPresaleView writes step-pay values back into this
     * same object.
     */
    NewCurrentOrder mNewCurrentOrder;
    PresellPaymentInfo mPresaleInfo;

    RadioButton checkBox;
    RelativeLayout parentView;
    private LinearLayout presaleListLayout;
    //标题
    private TextView titleTv;
    //标题右侧标签
    private TextView tipsTv;
    private PresellStepView mPresaleShowView;

    /**
     * Set once the explanation-icon exposure is sent, so later showData calls on this instance
     * send none.
     */
    private boolean isReportExplainPV = false;

    public PresaleEarnestFloor(final Context context, final NewFillOrderFloorData data, String tag, ViewGroup rootView) {
        super(context, data, tag, rootView);
    }

    @Override
    protected int createLayout() {
        // Both layouts must carry the ids looked up in initView, since those views are used
        // without null checks.
        if(SettlementOrderUtils.isSupportNewUIFloor()){
            return R.layout.presell_radius_layout_floor;
        }
        return R.layout.new_fill_order_presell_layout_floor;
    }

    protected void initView() {
        parentView = findViewById(R.id.presale_payment_layout);
        checkBox = findViewById(R.id.payment_type_checkbox);
        titleTv = findViewById(R.id.payment_type_title);
        tipsTv = findViewById(R.id.payment_type_tips);
        presaleListLayout = findViewById(R.id.presale_list_layout);

        //定金views
        mPresaleShowView = new PresellStepView(mContext,this);
        // The step view draws its items into presaleListLayout; it is created once here and reused
        // by every showData call.
        mPresaleShowView.bindRootView(presaleListLayout);

        initListener();
    }

    private void initListener() {
        // Row taps and radio changes go to separate listeners, each given this floor; the change
        // listener also fires when code calls setChecked with a new state, as initPresaleView and
        // onEvent do.
        parentView.setOnClickListener(new PresaleEarnestClickListener(this));
        checkBox.setOnCheckedChangeListener(new PresaleEarnestCheckChangeListener(this));
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        super.showData(data);

        // All three conditions must hold; otherwise the floor is hidden and the previous order and
        // info fields are left as they were.
        if (data != null && data.presellPaymentInfo != null && data.mData instanceof NewCurrentOrder) {
            mNewCurrentOrder = (NewCurrentOrder) data.mData;
            mPresaleInfo = data.presellPaymentInfo;
            initPresaleView();
        } else {
            hideFloor();
        }
    }

    private void initPresaleView() {
        if (mNewCurrentOrder != null) {
            // Visibility is settled first, because the checking step below only touches the radio
            // when it ended up VISIBLE.
            handlePresaleData();
            // TextUtils.equals treats two nulls as equal, so an order and info that both lack the
            // value count as a match. Example: pay step type "A" with step pay "A" checks the
            // radio, while "A" with "B" unchecks it.
            if(TextUtils.equals(mNewCurrentOrder.getPayStepType(), mPresaleInfo.getPresaleStepPay())) {
                // Both the step-pay and pay-step-type fields of the order are set to the info's
                // value, so the order object itself records this option as the chosen one.
                mNewCurrentOrder.setPresaleStepPay(mPresaleInfo.getPresaleStepPay());
                mNewCurrentOrder.setPayStepType(mPresaleInfo.getPresaleStepPay());
                if(checkBox.getVisibility() == View.VISIBLE) {
                    checkBox.setChecked(true);
                }
            } else {
                if(checkBox.getVisibility() == View.VISIBLE){
                    checkBox.setChecked(false);
                }
            }
        }
    }

    /**
     * Hides the title row and the step list; used when there is no info or no steps.
     */
    private void notShowContent(){
        notShowTitle();
        presaleListLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the radio together with the title, so a floor without a title has no selectable
     * control and later check updates skip it.
     */
    private void notShowTitle(){
        checkBox.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
        tipsTv.setVisibility(View.GONE);
    }

    private void handlePresaleData() {
        if (mPresaleInfo != null) {
            ArrayList<PresellStepItem> stepItemArrayList = mPresaleInfo.getPresaleList();
            // A null or empty step list hides the content but not the floor itself.
            if(stepItemArrayList ==null || stepItemArrayList.isEmpty()){
                notShowContent();
            }else{
                boolean isAllPayShow = false;
                // Only a non-empty title shows the radio; isAllPayShow is true exactly when this
                // header is shown and is passed on to renderSteps.
                if (!TextUtils.isEmpty(mPresaleInfo.getTitle())) {
                    checkBox.setVisibility(View.VISIBLE);
                    titleTv.setText(mPresaleInfo.getTitle());
                    titleTv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mPresaleInfo.getTitleSign())) { //标题右侧标签
                        tipsTv.setText(mPresaleInfo.getTitleSign());
                        tipsTv.setVisibility(View.VISIBLE);
                    } else {
                        tipsTv.setVisibility(View.GONE);
                    }
                    isAllPayShow = true;
                } else {
                    notShowTitle();
                }
                // Steps are rendered whether or not a title exists, as long as the list is
                // non-empty.
                mPresaleShowView.renderSteps(mNewCurrentOrder,mPresaleInfo.getPresaleStepPay(),mPresaleInfo.getPresaleList(),isAllPayShow);

                // isExplainIconShown is read after renderSteps, so it reflects the steps just
                // drawn; the flag limits the exposure to one per floor instance.
                if(!isReportExplainPV && mPresaleShowView.isExplainIconShown()) {
                    MtaTracker.getInstance();
                    MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(),
                            "SettleAccounts_OrderNew", OrderUtils
                                    .buildReportKey(mNewCurrentOrder),
                            "Neworder_Presell_BookInfoExpo", "");
                    isReportExplainPV = true;
                }
            }

        } else {
            notShowContent();
        }
    }

    @Override
    public void onEvent(String eventAction, Object data) {
        // super.onEvent always runs first; after that nothing changes while the radio is hidden,
        // so a title-less floor ignores every event.
        super.onEvent(eventAction, data);
        if(checkBox.getVisibility() == View.VISIBLE) {
            if (ACTION_UNCHECK.equals(eventAction)) {
                // Unchecking here fires the change listener when the radio was checked.
                checkBox.setChecked(false);
                checkBox.setBackgroundDrawable(getResources().getDrawable(com.weltetia.common.R.drawable.button_i_02));
            } else {
                checkBox.setBackgroundDrawable(getResources().getDrawable(com.weltetia.common.R.drawable.button_i_01));
            }
        }
    }

    @Override
    public String getActionName() {
        return ACTION_NAME;
    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat autoSubmitOrderMat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat beforeSubmitOrderMat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat afterSubmitOrderSuccessMat) {

    }

    @Override
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitOrderMat) {

    }

    protected void onDestroyView() {

    }

}
