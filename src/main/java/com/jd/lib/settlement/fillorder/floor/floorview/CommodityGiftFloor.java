/*
 * Shows one gift line under a commodity: the name with a prefix, price-and-quantity or quantity
 * text, and an out-of-stock label. showData reads data.orderCommodityForFloor.giftCommodity and
 * hides the floor when the template, the commodity or the gift is absent. The layout is a rounded
 * or a plain variant chosen at view creation, so both variants must contain the four ids looked up
 * in initView.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityAffiliatedVO;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 描述: 商品赠品
 */
public class CommodityGiftFloor extends BaseNewFillOrderFloor {


    private RelativeLayout giftLayout;
    private TextView nameGiftView;
    private TextView numGiftView;
    private TextView noStockGiftView;


    public CommodityGiftFloor(Context context, NewFillOrderFloorData floorData, String floorType, ViewGroup root) {
        super(context, floorData, floorType, root);
    }

    @Override
    protected int createLayout() {
        // Both layouts must define the ids used in initView, since the found views are cast and
        // used without null checks.
        return  isSupportNewUIFloor() ? R.layout.commodity_gifts_radius_floor_view : R.layout.new_fill_order_commodity_gifts_floor_view;
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    protected void initView() {
        giftLayout = (RelativeLayout) findViewById(R.id.commodity_must_gift_layout);
        nameGiftView = (TextView) findViewById(R.id.commodity_must_gift_name);
        numGiftView = (TextView) findViewById(R.id.commodity_must_gift_num);
        // The price style is applied once here, not on every bind.
        PriceTextStyler.applyStyle(numGiftView);
        noStockGiftView = (TextView) findViewById(R.id.commodity_must_gift_no_stock);
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        // The bgStyle background is applied first, so it is set even if the floor is hidden below.
        super.showData(data);
        if (data == null || data.orderCommodityForFloor == null) {
            hideFloor();
            return;
        }

        VenderCommodityAffiliatedVO giftCommodity = data.orderCommodityForFloor.giftCommodity;
        if (giftCommodity != null) {
            showGiftData(giftCommodity);
        }else {
            hideFloor();
        }

    }

    /**
     * 展示赠品数据
     */
    private void showGiftData(VenderCommodityAffiliatedVO giftCommodity) {
        ViewGroup.LayoutParams params = nameGiftView.getLayoutParams();
        // The margin is adjusted only when the name view sits in a RelativeLayout; the last gift
        // gets 10 dp below its name and any other gift 4 dp.
        if (params != null && params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            if (giftCommodity.isLastGift) {
                relativeLayoutParams.bottomMargin = DPIUtil.dip2px(10);
            } else {
                relativeLayoutParams.bottomMargin = DPIUtil.dip2px(4);
            }
            nameGiftView.setLayoutParams(relativeLayoutParams);
        }
        //type为5时默认前缀为附件，type为8时默认前缀为延保，有titleTag时优先用titleTag
        if (giftCommodity.type == 5) {
            if(!TextUtils.isEmpty(giftCommodity.titleTag)){
                nameGiftView.setText(giftCommodity.titleTag + "   " + giftCommodity.name);
            }else {
                nameGiftView.setText(getResources().getString(R.string.settlement_commodity_fujian) + giftCommodity.name);
            }
        } else if (giftCommodity.type == 8) {
            if(!TextUtils.isEmpty(giftCommodity.titleTag)){
                nameGiftView.setText(giftCommodity.titleTag + "   " + giftCommodity.name);
            }else {
                nameGiftView.setText(getResources().getString(R.string.settlement_commodity_yanbao) + giftCommodity.name);
            }
        } else {
            if(!TextUtils.isEmpty(giftCommodity.titleTag)){
                nameGiftView.setText(giftCommodity.titleTag + "   " + giftCommodity.name);
            }else {
                nameGiftView.setText(getResources().getString(R.string.settlement_commodity_gift) + giftCommodity.name);
            }
        }

        // priceAndNum wins over num: when both are set only priceAndNum is shown, and when neither
        // is set the view is hidden; a later bind with text makes it visible again through
        // initTextView.
        if (!TextUtils.isEmpty(giftCommodity.priceAndNum)) {
            initTextView(giftCommodity.priceAndNum, numGiftView);
        } else if (!TextUtils.isEmpty(giftCommodity.num)) {
            initTextView(giftCommodity.num, numGiftView);
        } else {
            numGiftView.setVisibility(View.GONE);
        }
        //无货时显示无货提示并隐藏数量
        if (TextUtils.equals(giftCommodity.stockStatus, OrderCommodity.SYMBOL_STOCK_NO)) {
            noStockGiftView.setVisibility(View.VISIBLE);
            numGiftView.setVisibility(View.GONE);
        } else {
            noStockGiftView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化文本框
     */
    private void initTextView(CharSequence content, TextView view) {
        // Visibility is written only when it differs from the current value; null or empty content
        // hides the view.
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != view.getVisibility()) {
                view.setVisibility(View.GONE);
            }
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
