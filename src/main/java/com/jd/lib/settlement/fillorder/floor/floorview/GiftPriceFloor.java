/*
 * Shows a checkbox on gift-purchase orders that controls whether the gift price is shown. On the
 * first gift-buy showData, it seeds both the checkbox and mFloorData.isHideGiftPrice from the
 * order's isGiftBuyHidePrice, checking the box when the price is not hidden. Later refreshes leave
 * the user's choice alone. isHideGiftPrice then reports true only for a gift-buy order whose box
 * is unchecked. The GiftPriceCheckedListener attached in initView receives this floor.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

/**
 * 礼品购定制
 */
public class GiftPriceFloor extends BaseNewFillOrderFloor {
    private CheckBox mCheckBoxGiftPrice;
    private TextView mTextViewGiftPriceMessage;
    private NewCurrentOrder mCurrentOrder;
    //用于标识是否为礼品购订单，默认是false
    private boolean giftbuy ;

    /**
     * 是否是首次做礼品购订单隐藏价格+数量控制判断到初始化值时使用
     */
    private boolean isFirstInitGiftHidePriceValue = true;

    public GiftPriceFloor(Context context, NewFillOrderFloorData floorData, String declaredTitle, ViewGroup viewGroup) {
        super(context, floorData, declaredTitle, viewGroup);
    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat mat) {}

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat mat) {}

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat mat) {}

    @Override
    public void setOrderMat(OrderMat mat) {}

    @Override
    public void setSubmitOrderMat(SubmitOrderMat mat) {}

    @Override
    protected int createLayout() {
        return  R.layout.new_fill_order_gift_price_floor_view;
    }

    protected void onDestroyView() {

    }

    protected void initView() {
        mTextViewGiftPriceMessage = (TextView) findViewById(R.id.fill_order_gift_price_message_name);
        mCheckBoxGiftPrice = (CheckBox) findViewById(R.id.checkbox_fill_order_gift_price_message_index);
        mCheckBoxGiftPrice.setOnCheckedChangeListener(new GiftPriceCheckedListener(this));
    }

    @Override
    public void showData(NewFillOrderFloorTemplate fillOrderTemplate) {
        super.showData(fillOrderTemplate);
        // Non-order data hides the floor and leaves giftbuy at its previous value.
        if (fillOrderTemplate.mData != null && fillOrderTemplate.mData instanceof NewCurrentOrder) {
            mCurrentOrder = (NewCurrentOrder) fillOrderTemplate.mData;

            mTextViewGiftPriceMessage.setText(getContext().getString(R.string.settlement_goods_sum_show_gift_price));

            // Refreshed on each call, so isHideGiftPrice follows the latest order even after
            // seeding.
            giftbuy = mCurrentOrder.isGiftbuy();
            if (giftbuy){
                // The flag flips before seeding, so only the first gift-buy refresh copies the
                // server value; non-gift refreshes do not consume it.
                if (isFirstInitGiftHidePriceValue) {
                    isFirstInitGiftHidePriceValue = false;
                    boolean giftBuyHidePrice = mCurrentOrder.isGiftBuyHidePrice();
                    mFloorData.isHideGiftPrice = giftBuyHidePrice;
                    // Checked means show the price. setChecked also fires the checked-change
                    // listener when the state actually changes.
                    mCheckBoxGiftPrice.setChecked(!giftBuyHidePrice);
                }
            }

        }else {
            hideFloor();
        }
    }

    public boolean isHideGiftPrice() {
        //giftbuy默认是false
        if(giftbuy){
            return mCheckBoxGiftPrice != null && !mCheckBoxGiftPrice.isChecked();
        }else{
            return false ;
        }
    }
}
