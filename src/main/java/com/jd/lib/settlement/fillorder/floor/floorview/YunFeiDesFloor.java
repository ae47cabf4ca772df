/*
 * Shows the String carried by the floor template as a one-line fill-order floor, and hides the
 * floor when the template data is missing or is not a String.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

public class YunFeiDesFloor extends BaseNewFillOrderFloor {
    /**
     * Looked up once in initView and overwritten by each showData that carries a String.
     */
    private TextView yunFeiDesFloorText;
    public YunFeiDesFloor(Context ctx, NewFillOrderFloorData floorData, String style, ViewGroup parent) {
        super(ctx, floorData, style, parent);
    }

    @Override
    protected int createLayout() {
        // The new-UI check chooses the radius layout variant; otherwise the older layout is used.
        if (isSupportNewUIFloor()) {
            return R.layout.yunfeides_radius_floor_view;
        } else {
            return R.layout.new_fill_order_yunfeides_floor_view;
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
        // Non-String or missing data hides the floor. Text shown by an earlier call stays in the
        // view.
        if(floorTemplate == null || floorTemplate.mData == null || !(floorTemplate.mData instanceof String)) {
            hideFloor();
            return;
        }
        // The String check above ensures this cast succeeds.
        yunFeiDesFloorText.setText((String) floorTemplate.mData);
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    protected void initView() {
        // Must be found before showData writes to it.
        yunFeiDesFloorText = (TextView) findViewById(R.id.yunFeiDesFloorText);
    }
}
