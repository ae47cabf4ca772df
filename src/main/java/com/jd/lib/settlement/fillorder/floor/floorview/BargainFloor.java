/*
 * Shows a bargaining checkbox floor for one vendor on the fill-order page. showData accepts only a
 * template whose mData is a NewCurrentOrder and passes the template to the base class. It then
 * reads the template's venderData, whose bargain flag decides whether the floor is hidden or which
 * checked state the box starts in. Finally it attaches a BargainCheckedChangeListener bound to
 * this floor.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

/**
 * 可议价业务楼层
 */
public class BargainFloor extends BaseNewFillOrderFloor {
    private static final String TAG = "BargainFloor";
    private TextView title;
    private CheckBox checkbox;
    private NewCurrentOrder currentOrder;
    /**
     * Vendor last passed to refreshData. It may be null, in which case the checkbox keeps its
     * current state.
     */
    VenderData venderData;

    public BargainFloor(Context mContext, NewFillOrderFloorData newFillOrderFloorData, String actionName, ViewGroup parent) {
        super(mContext, newFillOrderFloorData, actionName, parent);
    }

    @Override
    protected int createLayout() {
        return R.layout.new_fill_order_bargain_floor_view;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate template) {
        // A null template, null data or data of another type hides the floor before anything is
        // bound.
        if (template == null || template.mData == null || !(template.mData instanceof NewCurrentOrder)) {
            hideFloor();
            return;
        }
        super.showData(template);
        // The vendor data comes from the template's venderData field, not from the order held in
        // mData.
        refreshData((VenderData)template.venderData);
    }
    private void refreshData(VenderData venderData) {
        this.venderData = venderData;
        if (venderData != null) {
            // The bargain flag has three cases. Empty or "1" hides the floor, "2" starts the box
            // unchecked, and any other non-empty value, e.g. "3", starts it checked.
            if (!TextUtils.isEmpty(venderData.bargain) && !"1".equals(venderData.bargain)) {
                if ("2".equals(venderData.bargain)) {
                    checkbox.setChecked(false);
                }else {
                    checkbox.setChecked(true);
                }
            }else { // bargain 为空或等于1 表示不可以议价，隐藏布局
                hideFloor();
            }
        }
        // This runs even when venderData is null or the floor was just hidden. On the first call
        // no listener is attached yet, so the setChecked above does not reach it. On later calls
        // the previous listener is still registered and receives any state change.
        handleClickEvent();
    }

    @Override
    protected void initView() {
        title = (TextView)findViewById(R.id.fill_order_bargain_name);
        checkbox = (CheckBox)findViewById(R.id.checkbox_fill_order_bargain_index);
    }

    private void handleClickEvent() {
        // Each call replaces the previous listener with a new one bound to this floor.
        checkbox.setOnCheckedChangeListener(new BargainCheckedChangeListener(this));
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
