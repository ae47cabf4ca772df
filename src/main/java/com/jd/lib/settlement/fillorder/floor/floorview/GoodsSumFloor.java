/*
 * Shows one row of the order's fee-detail list: it reads a NewCurrentOrder and its price item from
 * the floor template and shows the label, the amount, an optional sign text and an optional
 * explanation icon. The row's place in the list picks which spacing placeholders are visible and
 * the amount's colour. The icon appears only when the item's charKey matches the order's tax,
 * yunfei or delivery key, or has an entry in the yunfee char-key map, and the matching detail data
 * is non-empty. The icon carries the price item as its tag for GoodsSumClickListener. The
 * order-submit hooks are all empty.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.CharKeyObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderPriceItem;
import com.jd.lib.settlement.core.entity.current.ShuiFeiDetail;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

import java.util.ArrayList;

/**
 * 费用明细楼层
 * key：settlement.GoodsSumFloor
 */
public class GoodsSumFloor extends BaseNewFillOrderFloor {
    /**
     * Order from the last showData that passed its guard; it is kept between binds and left
     * unchanged when the floor is hidden.
     */
    NewCurrentOrder mNewCurrentOrder;
    private TextView mTextViewName;
    private TextView mTextViewMoney;

    private TextView mTextViewSign;
    private View mTopPlaceHolder;
    private ImageView mTextViewIcon;
    private View mBottomPlaceHolder;
    private View mBottomPlaceHolder1;
    public static final String ACTION_NAME = "settlement.GoodsSumFloor";
    public static final String ACTION_HIDE_PRICE = "settlement.hidePrice";

    /**
     * Copied from the template on each successful bind; nothing in this class reads it.
     */
    private boolean isFirstPosition;

    public GoodsSumFloor(Context context, NewFillOrderFloorData data, String pageId, ViewGroup rootView) {
        super(context, data, pageId, rootView);
    }


    /**
     * Chooses the rounded-card layout when the new-UI floor style is supported, and the older list
     * layout otherwise.
     */
    @Override
    protected int createLayout() {
        int layout;
        if (isSupportNewUIFloor()) {
            layout = R.layout.goods_sum_item_radius_floor_view;
        } else {
            layout = R.layout.settlement_goods_sum_item_floor;
        }
        return layout;
    }

    protected void initView() {
        mTextViewName = (TextView) findViewById(R.id.settle_view_name);
        mTextViewMoney = (TextView) findViewById(R.id.settle_view_money);
        // The amount text gets the shared price style once here, so showData only has to change
        // its colour.
        PriceTextStyler.applyStyle(mTextViewMoney);
        mTopPlaceHolder = findViewById(R.id.top_place_holder);
        mBottomPlaceHolder = findViewById(R.id.bottom_place_holder);
        mBottomPlaceHolder1 = findViewById(R.id.bottom_place_holder1);
        mTextViewIcon = (ImageView) findViewById(R.id.settle_view_icon);
        // Focusable so accessibility services can reach the icon; the click listener gets this
        // floor and reads the price item from the icon's tag.
        mTextViewIcon.setFocusable(true);
        mTextViewIcon.setOnClickListener(new GoodsSumClickListener(this));
        mTextViewSign = (TextView) findViewById(R.id.settle_view_sign);
    }

    /**
     * The base class binds first; the row is then filled only when the template has both a price
     * item and a NewCurrentOrder, and hidden otherwise.
     */
    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        super.showData(data);
        if (data.priceItem != null && data.mData != null && data.mData instanceof NewCurrentOrder) {
            mNewCurrentOrder = (NewCurrentOrder) data.mData;
            NewCurrentOrderPriceItem currentOrderPriceItem = data.priceItem;
            isFirstPosition = data.isFirstPosition;
            // The first row shows the top spacer and a dark amount colour; every later row drops
            // the spacer and uses the list amount colour.
            if (data.isFirstPosition) {
                mTopPlaceHolder.setVisibility(View.VISIBLE);
                mTextViewMoney.setTextColor(getContext().getResources().getColor(com.weltetia.common.R.color.c_262626));
            } else {
                mTopPlaceHolder.setVisibility(View.GONE);
                mTextViewMoney.setTextColor(getContext().getResources().getColor(R.color.bottom_money_list_color_radius));
            }

            // On the last row both bottom spacers are hidden when the order has a yunfee list
            // message, which is shown below the list, and both are shown when it has none. Rows
            // that are not last show only the first spacer.
            if (data.isLastPosition) {
                if (!TextUtils.isEmpty(mNewCurrentOrder.yunfeeListMessage)) {
                    mBottomPlaceHolder.setVisibility(View.GONE);
                    mBottomPlaceHolder1.setVisibility(View.GONE);
                } else {
                    mBottomPlaceHolder.setVisibility(View.VISIBLE);
                    mBottomPlaceHolder1.setVisibility(View.VISIBLE);
                }
            } else {
                mBottomPlaceHolder.setVisibility(View.VISIBLE);
                mBottomPlaceHolder1.setVisibility(View.GONE);
            }

            mTextViewName.setText(currentOrderPriceItem.label);
            // Operator and value are joined with one space, so operator "+" and value "12.00" show
            // as "+ 12.00".
            mTextViewMoney.setText(currentOrderPriceItem.operator + " " + currentOrderPriceItem.value);

            if (!TextUtils.isEmpty(currentOrderPriceItem.sign)) {
                mTextViewSign.setVisibility(View.VISIBLE);
                mTextViewSign.setText(currentOrderPriceItem.sign);
            } else {
                mTextViewSign.setVisibility(View.GONE);
            }

            // The keys are checked in a fixed order (tax, then yunfei, then delivery, then the
            // generic char map), so an item whose charKey matches more than one key only gets the
            // first branch. Each branch also sets the icon's visibility, so a reused view never
            // keeps a stale icon.
            if (!TextUtils.isEmpty(currentOrderPriceItem.charKey) && currentOrderPriceItem.charKey.equals(mNewCurrentOrder.getTaxMatchChar())) {
                // 判断是否需要展示说明图标,是否有税费详情
                ArrayList<ShuiFeiDetail> shuiFeiDetails = mNewCurrentOrder.getShuiFeiDetails();
                if (shuiFeiDetails != null && !shuiFeiDetails.isEmpty()) {
                    mTextViewIcon.setContentDescription(getContext().getResources().getString(R.string.settlement_talk_back_goods_sum_price_detail_tax));
                    mTextViewIcon.setImageResource(R.drawable.explain_icon);
                    // The tag is how the click listener finds out which fee row was tapped.
                    mTextViewIcon.setTag(currentOrderPriceItem);
                    mTextViewIcon.setVisibility(View.VISIBLE);
                } else {
                    mTextViewIcon.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(currentOrderPriceItem.charKey) && currentOrderPriceItem.charKey.equals(mNewCurrentOrder.getYunfeiMatchChar())) {
                // 展示运费说明图标，判断是否有运费详情
                ArrayList<YunFeiDetail> yunFeiDetails = mNewCurrentOrder.getYunFeiDetails();
                if (yunFeiDetails != null && !yunFeiDetails.isEmpty()) {
                    mTextViewIcon.setContentDescription(getContext().getResources().getString(R.string.settlement_talk_back_goods_sum_price_detail_yunfei));
                    mTextViewIcon.setTag(currentOrderPriceItem);
                    mTextViewIcon.setImageResource(R.drawable.explain_icon);
                    // This exposure event is sent on every bind that shows the yunfei icon, not
                    // once per page.
                    FillOrderMtaUtil.sendClickWithPageId("Neworder_FreightListInfoExpo", "SettleAccounts_OrderNew");
                    mTextViewIcon.setVisibility(View.VISIBLE);
                } else {
                    mTextViewIcon.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(currentOrderPriceItem.charKey)
                    && currentOrderPriceItem.charKey.equals(mNewCurrentOrder.getDeliveryMatchChar())) {
                // 展示配送服务费用说明
                if (!mNewCurrentOrder.getDeliveryServiceDetails().isEmpty()) {
                    mTextViewIcon.setTag(currentOrderPriceItem);
                    mTextViewIcon.setImageResource(R.drawable.explain_icon);
                    mTextViewIcon.setVisibility(View.VISIBLE);
                } else {
                    mTextViewIcon.setVisibility(View.GONE);
                }
            } else {
                // Fallback for items marked with hasIChar: the icon shows only when the order's
                // yunfee char-key map has an entry for this charKey.
                if (currentOrderPriceItem.hasIChar && !TextUtils.isEmpty(currentOrderPriceItem.charKey)) {// 展示内部解释
                    if ((CharKeyObject) mNewCurrentOrder.getYunFeeCharKeyObject().get(currentOrderPriceItem.charKey) != null) {
                        mTextViewIcon.setTag(currentOrderPriceItem);
                        mTextViewIcon.setImageResource(R.drawable.explain_icon);
                        mTextViewIcon.setVisibility(View.VISIBLE);
                    } else {
                        mTextViewIcon.setVisibility(View.GONE);
                    }
                } else {
                    mTextViewIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // Data that is missing or of the wrong type hides the whole floor and leaves earlier
            // field values as they were.
            hideFloor();
        }
    }

    protected void onDestroyView() {

    }

    @Override
    public void onEvent(String action, Object eventData) {
        super.onEvent(action, eventData);
        ACTION_HIDE_PRICE.equals(action);
    }

    /**
     * Identifies this floor type to the floor framework.
     */
    @Override
    public String getActionName() {
        return ACTION_NAME;
    }

    /**
     * This floor adds no behaviour at any submit stage, so every submit hook is left empty.
     */
    @Override
    public void setAutoSubmitOrderMat(com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat mat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat mat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat mat) {

    }

    @Override
    public void setOrderMat(com.jd.lib.settlement.fillorder.floor.mat.OrderMat mat) {

    }

    @Override
    public void setSubmitOrderMat(com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat mat) {

    }

}
