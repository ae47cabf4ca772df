/*
 * Shows a vendor's name and icon as a floor of the fill-order page. showData hides the floor
 * unless the template carries VenderData. Otherwise refreshData fills the two views that initView
 * looked up. It hides the name when it is empty, and when no icon URL is given it falls back to a
 * bundled default icon chosen by the vendor's isSelfVender flag.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.weltetia.common.utils.JDImageUtils;

public class VenderFloor extends  BaseNewFillOrderFloor {

    /**
     * Loaded from the vendor's icon URL, or set to a default drawable when the URL is empty.
     */
    private SimpleDraweeView mVenderIconImageView;
    private TextView mVenderNameTextView;

    public VenderFloor(Context ctx, NewFillOrderFloorData floorData, String style, ViewGroup parent) {
        super(ctx, floorData, style, parent);
    }

    @Override
    protected int createLayout() {
        // The new-UI check chooses the radius layout variant.
        if (isSupportNewUIFloor()) {
            return R.layout.vender_radius_floor_view;
        } else {
            return R.layout.new_fill_order_vender_floor_view;
        }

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

    @Override
    public void showData(NewFillOrderFloorTemplate floorTemplate) {
        super.showData(floorTemplate);
        // A template without VenderData hides the floor. Views filled by an earlier display are
        // not cleared.
        if(floorTemplate == null || floorTemplate.mData == null || !(floorTemplate.mData instanceof VenderData)) {
            hideFloor();
            return;
        }

        refreshData((VenderData) floorTemplate.mData);
    }

    private void refreshData(VenderData venderData) {
        if (venderData == null) {
            return ;
        }

        String venderName = venderData.venderName;
        if (!TextUtils.isEmpty(venderName)) {
            mVenderNameTextView.setText(venderName);
            mVenderNameTextView.setVisibility(View.VISIBLE);
        } else {
            // The text is still set before hiding, so a name from an earlier vendor does not
            // remain in the view.
            mVenderNameTextView.setText(venderName);
            mVenderNameTextView.setVisibility(View.GONE);
        }

        // A non-empty icon URL is loaded remotely; otherwise one of two bundled defaults is used.
        if (!TextUtils.isEmpty(venderData.venderIcon)) {
            JDImageUtils.displayImage(venderData.venderIcon, mVenderIconImageView);
        } else {
            if (venderData.isSelfVender) {
                mVenderIconImageView.setImageResource(R.drawable.default_jd_vender_icon_floor);
            } else {
                mVenderIconImageView.setImageResource(R.drawable.default_vender_icon_floor);
            }
        }
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    protected void initView() {
        mVenderIconImageView = (SimpleDraweeView) findViewById(R.id.fill_order_vender_icon_image_view);
        mVenderNameTextView = (TextView) findViewById(R.id.fill_order_vender_name_text_view);
        // The name style is applied once, when the views are looked up.
        PriceTextStyler.styleVenderNameText(mVenderNameTextView);
    }

}
