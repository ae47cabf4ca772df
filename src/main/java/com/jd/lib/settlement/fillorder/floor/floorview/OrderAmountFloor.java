/*
 * Renders one line of the order amount list: a label, a formatted price, an optional sign, an
 * optional service-fee note and an optional info icon. showData needs both a priceItem and a
 * NewCurrentOrder in the template. The first line gets a fixed dark price colour and no divider,
 * while later lines get a colour looked up through DrawableUtils and a top divider. The info icon
 * carries its OrderAmountEntity as a view tag and has a single OrderAmountIconClickListener
 * registered in initView.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.floor.orderamount.OrderAmountEntity;
import com.jd.lib.settlement.core.utils.DrawableUtils;
import com.jd.lib.settlement.core.utils.PriceTextUtil;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

/**
 * 订单金额列表 Floor
 */

public class OrderAmountFloor extends BaseNewFillOrderFloor {
    /**
     * getActionName returns this constant, whatever actionName was passed to the constructor.
     */
    public static final String ACTION_NAME = "settlement.GoodsSumFloor";
    public static final String ACTION_HIDE_PRICE = "settlement.hidePrice";
    private TextView mTextViewName;
    private TextView mTextViewMoney;
    private View topLine;
    private TextView tvService;
    private ImageView mTextViewIcon;
    private TextView mTextViewSign;
    /**
     * Copied from the template on each showData.
     */
    private boolean isFirstPosition;
    private View mTopPlaceHolder;
    private View mBottomPlaceHolder;
    private View mBottomPlaceHolder1;
    private NewCurrentOrder mNewCurrentOrder;

    public OrderAmountFloor(Context mContext, NewFillOrderFloorData newFillOrderFloorData, String actionName, ViewGroup parent) {
        super(mContext, newFillOrderFloorData, actionName, parent);
    }

    @Override
    protected int createLayout() {
        return R.layout.settlement_order_amount_item_floor;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate template) {
        // The floor is hidden when the template has no price item or its data is not a
        // NewCurrentOrder.
        if (null == template.priceItem || template.mData == null || !(template.mData instanceof NewCurrentOrder)) {
            hideFloor();
            return;
        }
        mNewCurrentOrder = (NewCurrentOrder) template.mData;
        OrderAmountEntity orderAmountEntity = template.priceItem;
        isFirstPosition = template.isFirstPosition;
        if (template.isFirstPosition) {
            mTextViewMoney.setTextColor(getContext().getResources().getColor(R.color.c_2E2D2D));
        } else {
            // Later lines look up a colour under the key "clacOrderFreightPrice" through
            // DrawableUtils.getColor, passing the bottom_money_list_color resource as the default
            // value.
            int defaultColor = getContext().getResources().getColor(R.color.bottom_money_list_color);
            int monryColor = DrawableUtils.getColor("clacOrderFreightPrice", 1, defaultColor);
            mTextViewMoney.setTextColor(monryColor);
        }
        mTextViewName.setText(orderAmountEntity.getLabel());
        // An empty value leaves the previous price text in place. A non-empty one is formatted by
        // PriceTextUtil.getPriceText with 1.42f as its second argument.
        if (!TextUtils.isEmpty(orderAmountEntity.getValue())) {
            mTextViewMoney.setText(PriceTextUtil.getPriceText(orderAmountEntity.getValue(), 1.42f));
        }

        // Sign and service-fee views are shown only when their text is non-empty and are hidden
        // otherwise, so no stale text stays visible.
        if (!TextUtils.isEmpty(orderAmountEntity.getSign())) {
            mTextViewSign.setVisibility(VISIBLE);
            mTextViewSign.setText(orderAmountEntity.getSign());
        } else {
            mTextViewSign.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(orderAmountEntity.getServiceFeeMsg())) {
            tvService.setVisibility(VISIBLE);
            tvService.setText(orderAmountEntity.getServiceFeeMsg());
        } else {
            tvService.setVisibility(GONE);
        }
        // The divider is shown on every line except the first, matching the colour choice above.
        if (!template.isFirstPosition) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }
        if (orderAmountEntity.hasIChar) {
            mTextViewIcon.setImageResource(R.drawable.explain_detail_icon);
            // The entity is attached as the icon's tag, so the view passed to the click listener
            // carries this line's entity.
            mTextViewIcon.setTag(orderAmountEntity);
            mTextViewIcon.setVisibility(VISIBLE);
        } else {
            mTextViewIcon.setVisibility(GONE);
        }
    }

    @Override
    protected void initView() {
        mTextViewName = (TextView) findViewById(R.id.settle_view_name);
        mTextViewMoney = (TextView) findViewById(R.id.settle_view_money);
        topLine = findViewById(R.id.top_line);
        tvService = (TextView) findViewById(R.id.settle_view_service);
        mTopPlaceHolder = findViewById(R.id.top_place_holder);
        mBottomPlaceHolder = findViewById(R.id.bottom_place_holder);
        mBottomPlaceHolder1 = findViewById(R.id.bottom_place_holder1);
        mTextViewIcon = (ImageView) findViewById(R.id.settle_view_icon);
        // The listener is created once here and reused for every later showData; only the icon's
        // tag changes between lines.
        mTextViewIcon.setFocusable(true);
        mTextViewIcon.setOnClickListener(new OrderAmountIconClickListener(this));
        mTextViewSign = (TextView) findViewById(R.id.settle_view_sign);
    }

    @Override
    public void onEvent(String event, Object param) {
        super.onEvent(event, param);
        ACTION_HIDE_PRICE.equals(event);
    }

    @Override
    public String getActionName() {
        return ACTION_NAME;
    }


    @Override
    protected void onDestroyView() {

    }

    @Override
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat beforeSubmitOrderMat) {

    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat autoSubmitOrderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitOrderMat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat afterSubmitOrderSuccessMat) {

    }

}
