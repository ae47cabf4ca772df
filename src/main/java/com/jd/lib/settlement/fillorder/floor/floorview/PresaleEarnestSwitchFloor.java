/*
 * Shows an agreement checkbox for paying the presale deposit, with a title and explanatory text
 * taken from the order or from default strings. showData fills the texts when the template carries
 * a NewCurrentOrder, then sets the checkbox from the boolean "presale.Switch" in the floor's JSON
 * object whatever the data type. Check changes go to a listener that receives this floor, and an
 * EVENT_ACTION event forces the box to checked.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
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

/***
 * 预售是否选择支付定金
 */
public class PresaleEarnestSwitchFloor extends BaseNewFillOrderFloor {

    /**
     * Order from the last template whose mData was a NewCurrentOrder.
     */
    NewCurrentOrder mNewCurrentOrder;
    /**
     * onEvent checks the box for this action and ignores every other action.
     */
    public static final String EVENT_ACTION = "PresaleEarnestSwitchFloor.check";
    public static final String ACTION_NAME = "PresaleEarnestSwitchFloor";

    public CheckBox earnestBox;
    public TextView presaleEarnestTextTitle;
    public TextView presaleEarnestTextContent;

    public PresaleEarnestSwitchFloor(final Context context, final NewFillOrderFloorData data, String tag, ViewGroup rootView) {
        super(context, data, tag, rootView);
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
    protected int createLayout() {
        // isSupportNewUIFloor here is the inherited method; both layouts must hold the three ids
        // used in initView.
        if(isSupportNewUIFloor()){
            return R.layout.presale_earnest_switch_radius_floor;
        }
        return R.layout.new_fill_order_presale_earnest_switch_floor;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate data) {
        super.showData(data);
        // data itself is dereferenced without a check, so callers must not pass null. A non-order
        // mData skips the texts but does not hide the floor, and the checkbox is still updated
        // below.
        if (data.mData != null && data.mData instanceof NewCurrentOrder) {
            mNewCurrentOrder = (NewCurrentOrder) data.mData;
            // An empty or null server text falls back to a default string resource, for the title
            // and likewise for the content.
            if (!TextUtils.isEmpty(mNewCurrentOrder.agreePayDeposit)){
                presaleEarnestTextTitle.setText(mNewCurrentOrder.agreePayDeposit);
            }else {
                presaleEarnestTextTitle.setText(R.string.settlement_goods_sum_presale_earnest_agree);
            }
            if (!TextUtils.isEmpty(mNewCurrentOrder.presaleCanRefundMsg)){
                presaleEarnestTextContent.setText(mNewCurrentOrder.presaleCanRefundMsg);
            } else {
                presaleEarnestTextContent.setText(R.string.settlement_goods_sum_presale_earnest_agree_tip);
            }
        }

        // optBoolean yields false when the key is absent or not a boolean, so a missing flag
        // unchecks the box; setChecked fires the change listener only when the state actually
        // changes.
        boolean earnestSel = getJSONObject().optBoolean("presale.Switch");
        if(earnestBox != null) {
            earnestBox.setChecked(earnestSel);
        }
    }

    protected void onDestroyView() {

    }

    protected void initView() {
        presaleEarnestTextTitle = findViewById(R.id.presale_earnest_text_title);
        presaleEarnestTextContent = findViewById(R.id.presale_earnest_text_content);
        earnestBox = findViewById(R.id.presale_earnest_switch);

        // The box must be found before the listener is set, since it is dereferenced here without
        // a check.
        earnestBox.setOnCheckedChangeListener(new PresaleEarnestSwitchCheckChangeListener(this));
    }

    @Override
    public String getActionName() {
        return ACTION_NAME;
    }

    @Override
    public void onEvent(String eventAction, Object data) {
        if(EVENT_ACTION.equals(eventAction)){
            if(earnestBox != null) {
                earnestBox.setChecked(true);
            }
        }
    }
}
