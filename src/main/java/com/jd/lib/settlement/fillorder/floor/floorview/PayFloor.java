/*
 * Renders the payment-method row of the fill-order page from a NewCurrentOrder: the chosen payment
 * name, an optional entry label, an optional exception message and a go arrow. showData first
 * fills the name and shows the arrow from the order's payment, then applies the EntryMsgMap, which
 * can hide the name, the label or the arrow again, so the second step's choices win. Taps anywhere
 * on the row container go to a PayWayClickListener that receives this floor.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.VenderPayment;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.weltetia.jdsdk.JdSdk;

/**
 * 支付模块
 *
 */
public class PayFloor extends BaseNewFillOrderFloor {

    /**
     * Holds the payment name; it is hidden while an exception message is shown in its place.
     */
    private TextView mPayTypeTextView;//支付类型名称
    /**
     * Order from the last template whose mData was a NewCurrentOrder; other templates leave it
     * unchanged.
     */
    NewCurrentOrder mNewCurrentOrder;
    private ImageView mPayGotoView;
    private TextView mTextConfigureLabel;
    private TextView mTextConfiguteText;
    /**
     * Last map given to setEntryMsgLable, stored even when it is null.
     */
    EntryMsgMap entryMsgMap;

    public PayFloor(Context context, NewFillOrderFloorData data, String tag, ViewGroup rootView) {
        super(context, data, tag, rootView);
    }

    /**
     * No-op: the mat argument is dropped and not kept by this floor; the four setters below behave
     * the same way.
     */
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

    @Override
    protected int createLayout() {
        // Picks the rounded layout when the new floor UI is supported, else the older one; both
        // must hold the ids looked up in initView, since those views are used without null checks.
        if(SettlementOrderUtils.isSupportNewUIFloor()) {
            return R.layout.new_fill_order_pay_radius_floor_view;
        }
        return R.layout.new_fill_order_pay_floor_view;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        super.showData(data);
        // A null template, or one whose mData is not a NewCurrentOrder, hides the whole floor
        // instead of showing stale values; the instanceof test already fails for null mData.
        if (data != null && (data.mData != null) && (data.mData instanceof NewCurrentOrder)) {
            mNewCurrentOrder = (NewCurrentOrder) data.mData;
            // Payment first, entry message second: setEntryMsgLable may hide the arrow that
            // refreshData has just made visible.
            refreshData(mNewCurrentOrder.payment);
            setEntryMsgLable(data.entryMsgMap);
        } else {
            hideFloor();
        }
    }

    private void refreshData(VenderPayment payment) {
        // A null payment changes nothing, so the name text and the arrow keep whatever state the
        // views already had.
        if (payment != null) {
            // An empty name keeps the previous text and content description; otherwise the spoken
            // description is the name with a fixed resource string appended.
            if (!TextUtils.isEmpty(payment.paymentName)) {
                mPayTypeTextView.setText(payment.paymentName);
                mPayTypeTextView.setContentDescription(payment.paymentName +
                        JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_talk_back_this_can_be_modified));

            }

            mPayGotoView.setVisibility(View.VISIBLE);
        }
    }

    private void setEntryMsgLable(EntryMsgMap entryMsgMap) {
        this.entryMsgMap = entryMsgMap;
        // With a null map only the label is hidden; the name and exception views keep their
        // previous visibility.
        if (entryMsgMap != null) {
            if (!TextUtils.isEmpty(entryMsgMap.entryLabel)) {
                mTextConfigureLabel.setText(entryMsgMap.entryLabel);
                mTextConfigureLabel.setVisibility(View.VISIBLE);
            } else {
                mTextConfigureLabel.setVisibility(View.GONE);
            }

            // A non-empty exception message takes over the row: it hides the payment name and
            // re-hides the label even if the step above just showed it.
            if (!TextUtils.isEmpty(entryMsgMap.exceptionMsg)) {
                mTextConfiguteText.setText(entryMsgMap.exceptionMsg);
                mTextConfiguteText.setVisibility(View.VISIBLE);
                mPayTypeTextView.setVisibility(View.GONE);
                mTextConfigureLabel.setVisibility(View.GONE);

            } else {
                mTextConfiguteText.setVisibility(View.GONE);
                mPayTypeTextView.setVisibility(View.VISIBLE);
            }

            // exceptionType 2 also hides the arrow; any other value leaves the arrow as
            // refreshData set it.
            if (entryMsgMap.exceptionType == 2) {
                mPayGotoView.setVisibility(View.GONE);
            }
        } else {
            mTextConfigureLabel.setVisibility(View.GONE);
        }
    }

    protected void onDestroyView() {

    }

    /**
     * Looks up the child views of the inflated layout; showData uses these fields without null
     * checks, so this must run before any showData call.
     */
    protected void initView() {
        mPayTypeTextView = findViewById(R.id.pay_type_text_view);
        mTextConfigureLabel = findViewById(R.id.text_configure_label);
        mTextConfiguteText = findViewById(R.id.pay_configure_text);
        mPayGotoView = findViewById(R.id.pay_goto_image_view);
        mPayGotoView.setContentDescription(getResources().getString(R.string.settlement_talk_back_pay));
        handleClickEvent();
    }


    /**
     * 绑定事件
     */
    private void handleClickEvent() {
        // The listener sits on the whole container, not only the arrow, so a tap anywhere on the
        // row is handled there.
        View payContainerLayout = findViewById(R.id.pay_container_layout);
        payContainerLayout.setOnClickListener(new PayWayClickListener(this));
    }

}
