/*
 * Shows the store name and the store address from a commodity's loc data, hiding each text view
 * whose value is empty. The layout variant follows SettlementOrderUtils.isSupportNewUIFloor.
 * showData hides the floor when the template or its orderCommodityForFloor is absent.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.vender.VenderFloorLocData;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

/**
 * @Description 商品loc楼层
 */
public class CommodityLocFloor extends BaseNewFillOrderFloor {


    private TextView locShopNameText;
    private TextView locShopAddressText;


    public CommodityLocFloor(Context context, NewFillOrderFloorData floorData, String floorType, ViewGroup root) {
        super(context, floorData, floorType, root);
    }

    @Override
    protected int createLayout() {
        // Calls SettlementOrderUtils directly, which gives the same result as the base class's
        // isSupportNewUIFloor.
        return  SettlementOrderUtils.isSupportNewUIFloor() ? R.layout.commodity_loc_radius_floor_view : R.layout.new_fill_order_commodity_loc_floor_view;
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    protected void initView() {
        // The views are looked up on mRootView, so initView needs the root view to be inflated
        // already.
        locShopNameText = (TextView) mRootView.findViewById(R.id.loc_shop_name);
        locShopAddressText = (TextView) mRootView.findViewById(R.id.loc_shop_address);
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {

        // The bgStyle background is applied before any null check.
        super.showData(data);
        if (data == null || data.orderCommodityForFloor == null) {
            hideFloor();
            return;
        }

        VenderFloorLocData locData = data.orderCommodityForFloor.locData;
        // Absent locData returns without hiding the floor, unlike an absent template, so the text
        // views keep their layout defaults or the values from an earlier bind.
        if (locData == null) {
            return;
        }

        // Each field toggles its own view, so an empty name with a non-empty address shows only
        // the address line.
        if (!TextUtils.isEmpty(locData.locShopName)) {
            locShopNameText.setVisibility(View.VISIBLE);
            locShopNameText.setText(locData.locShopName);
        } else {
            locShopNameText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(locData.locShopAddress)) {
            locShopAddressText.setVisibility(View.VISIBLE);
            locShopAddressText.setText(locData.locShopAddress);
        } else {
            locShopAddressText.setVisibility(View.GONE);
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
