/*
 * Shows the buy-now gift message from VenderData.venderImmBuyGiftMsg in one text view with an
 * optional colour, and hides the floor when the data or the message is absent.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

/**
 * @Description 立即购买赠品 新楼层
 */
public class BuyNowGiftFloor extends BaseNewFillOrderFloor {

    private TextView buyNowGiftFloorContent;


    public BuyNowGiftFloor(Context context, NewFillOrderFloorData floorData, String floorType, ViewGroup root) {
        super(context, floorData, floorType, root);
    }

    @Override
    protected int createLayout() {
        return R.layout.buy_now_gift_floor_view;
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    protected void initView() {
        buyNowGiftFloorContent = (TextView)findViewById(R.id.buy_now_gift_floor_content);
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        // The bgStyle background is applied before validation, so it is set even when the floor is
        // then hidden.
        super.showData(data);
        if (data == null || !(data.mData instanceof VenderData)) {
            hideFloor();
            return;
        }

        VenderData venderData = (VenderData) data.mData;

        if(venderData.venderImmBuyGiftMsg != null){
            // showMsg is set as is, so a null or empty message gives an empty line instead of
            // hiding the floor.
            buyNowGiftFloorContent.setText(venderData.venderImmBuyGiftMsg.showMsg);
            // Without msgColor the view keeps the colour it already has, from the layout or an
            // earlier bind; a malformed value makes Color.parseColor throw
            // IllegalArgumentException.
            if(!TextUtils.isEmpty(venderData.venderImmBuyGiftMsg.msgColor)) {
                buyNowGiftFloorContent.setTextColor(Color.parseColor(venderData.venderImmBuyGiftMsg.msgColor));
            }
        }else {
            hideFloor();
        }
    }

    @Override
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitMat) {

    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat orderMat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat orderMat) {
    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat orderMat) {
    }
}
