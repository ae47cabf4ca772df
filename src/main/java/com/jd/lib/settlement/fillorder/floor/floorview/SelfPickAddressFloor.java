/*
 * Shows the pickup site of a self-pickup order: its address, contact person and phone. showData
 * takes the NewCurrentOrder from the template and hides the floor unless the order carries a
 * selfPickAddressDetailEntity. When it does, refreshData copies the three fields into their
 * TextViews.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.floor.SelfPickAddressDetailEntity;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

/**
 * 自提订单的站点信息楼层
 */

public class SelfPickAddressFloor extends BaseNewFillOrderFloor {

    private TextView tvAddress;
    private TextView tvContact;
    private TextView tvPhone;

    /**
     * Order last passed in through showData.
     */
    private NewCurrentOrder mNewCurrentOrder;

    public SelfPickAddressFloor(Context mContext, NewFillOrderFloorData newFillOrderFloorData, String actionName, ViewGroup parent) {
        super(mContext, newFillOrderFloorData, actionName, parent);
    }

    @Override
    protected int createLayout() {
        return R.layout.new_fill_order_self_pick_address_layout;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate template) {
        // A null template, null data or data of another type hides the floor before any field is
        // read.
        if (template == null || template.mData == null || !(template.mData instanceof NewCurrentOrder)) {
            hideFloor();
            return;
        }
        mNewCurrentOrder = (NewCurrentOrder) template.mData;
        // A missing pickup entity hides the floor rather than showing empty fields.
        if (mNewCurrentOrder.selfPickAddressDetailEntity != null) {
            refreshData(mNewCurrentOrder.selfPickAddressDetailEntity);
        }else {
            hideFloor();
        }
    }

    @Override
    protected void initView() {
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvContact = (TextView) findViewById(R.id.tvContact);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
    }

    /**
     * Public method. A null entity returns without changing any text and without hiding the floor.
     */
    public void refreshData(SelfPickAddressDetailEntity selfPickAddressDetailEntity) {
        if (selfPickAddressDetailEntity == null) {
            return;
        }

        // Each field is written only when its view exists and its value is non-empty. An empty
        // value leaves the text from the layout or an earlier call, e.g. a blank phone keeps the
        // previous number.
        if (tvAddress != null && !TextUtils.isEmpty(selfPickAddressDetailEntity.addressDetail)) {
            tvAddress.setText(selfPickAddressDetailEntity.addressDetail);
        }

        if (tvContact != null && !TextUtils.isEmpty(selfPickAddressDetailEntity.contactPerson)) {
            tvContact.setText(selfPickAddressDetailEntity.contactPerson);
        }

        if (tvPhone != null && !TextUtils.isEmpty(selfPickAddressDetailEntity.contactTelephone)) {
            tvPhone.setText(selfPickAddressDetailEntity.contactTelephone);
        }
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
