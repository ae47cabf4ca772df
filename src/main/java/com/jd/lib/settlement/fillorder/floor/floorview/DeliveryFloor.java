/*
 * Shows the shipment choices of the current order. showData takes the NewCurrentOrder from the
 * template, and refreshData reads its deliveries list. One entry is shown as plain text in
 * tvSingleDelivery, and two or more as two selectable rows built from the first two entries, each
 * with a selected or unselected icon taken from its selectedFlag. A null or empty list hides the
 * floor. Click listeners for both rows are attached once in initView and receive this floor, while
 * delivery and deliveryOther hold the entries last bound to the rows.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.Delivery;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

import java.util.List;

/**
 * 配送楼层
 */

public class DeliveryFloor extends BaseNewFillOrderFloor {

    private static final String TAG = "DeliveryFloor";
    /**
     * First entry of deliveries as last bound; it is set in both the single-entry and the two-row
     * case.
     */
    Delivery delivery;
    /**
     * Second entry, set only when the list has two or more entries; otherwise it keeps whatever an
     * earlier refresh stored.
     */
    Delivery deliveryOther;
    private TextView tvDeliveryName;
    private TextView tvDelivery;
    private TextView tvDeliveryOther;

    private ImageView imageDelivery;
    private ImageView imageDeliveryOther;

    private RelativeLayout rlDeliveryOtherItem;
    private RelativeLayout rlDeliveryItem;
    private RelativeLayout rl_delivery; //切换楼层
    private TextView tvSingleDelivery; //单个楼层显示
    NewCurrentOrder mNewCurrentOrder;
    /**
     * The same list object as mNewCurrentOrder.deliveries, read on each refresh.
     */
    private List<Delivery> deliveries;

    public DeliveryFloor(Context mContext, NewFillOrderFloorData newFillOrderFloorData, String actionName, ViewGroup parent) {
        super(mContext, newFillOrderFloorData, actionName, parent);
    }

    @Override
    protected int createLayout() {
        return R.layout.new_fill_order_delivery_floor;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate template) {
        // A null template, null data or data that is not a NewCurrentOrder hides the floor and
        // skips the refresh.
        if (template == null || template.mData == null || !(template.mData instanceof NewCurrentOrder)) {
            hideFloor();
            return;
        }
        refreshData((NewCurrentOrder) template.mData);
    }
    private void refreshData(NewCurrentOrder newCurrentOrder) {
        this.mNewCurrentOrder = newCurrentOrder;
        deliveries = this.mNewCurrentOrder.deliveries;
        // A null or empty list falls to the else branch and hides the floor.
        if (null != deliveries && !deliveries.isEmpty()) {
            tvDeliveryName.setText(mContext.getString(R.string.settlement_delivery));
            // With exactly one entry the two-row switcher is hidden and the single text shown. If
            // that entry is null or its name is empty, tvSingleDelivery keeps its previous text.
            if (deliveries.size() ==1) { //只要第一个的数据
                rl_delivery.setVisibility(View.GONE);
                tvSingleDelivery.setVisibility(View.VISIBLE);
                delivery = deliveries.get(0);
                if (delivery != null) {
                    if (!TextUtils.isEmpty(delivery.shipmentInfoName)) {
                        tvSingleDelivery.setText(delivery.shipmentInfoName);
                    }
                }

            }else if (deliveries.size() >=2) {
                rl_delivery.setVisibility(View.VISIBLE);
                tvSingleDelivery.setVisibility(View.GONE);
                delivery = deliveries.get(0);
                deliveryOther = deliveries.get(1);
                // A row is shown only for a non-null entry with a name, otherwise it is hidden.
                // Both rows can therefore end up hidden while rl_delivery stays visible.
                if (delivery != null && !TextUtils.isEmpty(delivery.shipmentInfoName)) {
                    rlDeliveryItem.setVisibility(View.VISIBLE);
                    tvDelivery.setText(delivery.shipmentInfoName);
                    // selectedFlag picks between the select drawable and the shipment-not-selected
                    // drawable for this row's icon.
                    if(delivery.selectedFlag){
                        imageDelivery.setImageResource(R.drawable.image_with_hold_select);
                    }
                    else{
                        imageDelivery.setImageResource(R.drawable.image_shipment_no_select);
                    }
                } else {
                    rlDeliveryItem.setVisibility(View.GONE);
                }
                if (deliveryOther != null && !TextUtils.isEmpty(deliveryOther.shipmentInfoName)) {
                    rlDeliveryOtherItem.setVisibility(View.VISIBLE);
                    tvDeliveryOther.setText(deliveryOther.shipmentInfoName);
                    if(deliveryOther.selectedFlag){
                        imageDeliveryOther.setImageResource(R.drawable.image_with_hold_select);
                    }
                    else{
                        imageDeliveryOther.setImageResource(R.drawable.image_shipment_no_select);
                    }
                }else {
                    rlDeliveryOtherItem.setVisibility(View.GONE);
                }
            }
        } else {
            hideFloor();
        }
    }

    @Override
    protected void initView() {
        tvDeliveryName = (TextView) findViewById(R.id.fill_order_delivery_name);
        rl_delivery = (RelativeLayout) findViewById(R.id.rl_delivery);
        rlDeliveryItem = (RelativeLayout) findViewById(R.id.rlDeliveryItem);
        tvDelivery = (TextView) findViewById(R.id.tvDelivery);
        imageDelivery = (ImageView) findViewById(R.id.imageDelivery);
        rlDeliveryOtherItem = (RelativeLayout) findViewById(R.id.rlDeliveryOtherItem);
        tvDeliveryOther = (TextView) findViewById(R.id.tvDeliveryOther);
        imageDeliveryOther = (ImageView) findViewById(R.id.imageDeliveryOther);
        tvSingleDelivery = (TextView) findViewById(R.id.tvSingleDelivery);
        // Listeners are bound here, after every view lookup, so rlDeliveryItem and
        // rlDeliveryOtherItem are already set. This runs once when the view is created, not on
        // each refresh.
        handleClickEvent();
    }

    private void handleClickEvent() {
        rlDeliveryItem.setOnClickListener(new DeliveryItemClickListener(this));
        rlDeliveryOtherItem.setOnClickListener(new DeliveryOtherItemClickListener(this));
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
