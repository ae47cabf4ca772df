/*
 * Shows the phone number for a presale order's final payment as a read-only, end-aligned field.
 * showData reads the presale type and passes the NewCurrentOrder to showFinalPayData. That method
 * picks between the order's notify mobile and its mobile and may write a phone value under
 * "presale.Phone" in the floor's JSON object. mReceivePhone keeps the receiver phone from the
 * previous refresh, so the result depends on call order: a changed receiver phone switches the
 * field back to the order's mobile. After each refresh the clear icon is hidden and the field
 * cannot take focus.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.SubmitOrderPhoneMap;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;

public class FinalPhoneFloor extends BaseNewFillOrderFloor {
    public EditText mobileEdit;
    public ImageView mobileDelImg;
    /**
     * Action string that onEvent matches before clearing focus from mobileEdit.
     */
    public static final String EVENT_ACTION = "FinalPhoneFloorEventActionClearFocus";
    public static final String ACTION_NAME = "FinalPhoneFloor";
    SubmitOrderPhoneMap submitOrderPhoneMap;
    String presaleType;
    /**
     * Receiver phone from the previous showFinalPayData; null until the first refresh, so the
     * first call never counts as a change.
     */
    private String mReceivePhone;

    public FinalPhoneFloor(Context context, NewFillOrderFloorData floorData, String declaredTitle, ViewGroup viewGroup) {
        super(context, floorData, declaredTitle, viewGroup);
    }

    @Override
    protected int createLayout() {
        // Both layouts must provide order_presale_final_pay_mobile and
        // order_presale_final_pay_clean, which initView looks up.
        return SettlementOrderUtils.isSupportNewUIFloor() ? R.layout.final_phone_radius_floor_view : R.layout.new_fill_order_final_phone_floor_view;
    }

    protected void onDestroyView() {

    }

    protected void initView() {

        mobileEdit = (EditText) findViewById(R.id.order_presale_final_pay_mobile);
        mobileDelImg = (ImageView) findViewById(R.id.order_presale_final_pay_clean);
        PriceTextStyler.styleEditText(mobileEdit);
        initListener();

    }

    /**
     * Each listener receives this floor instance, so it can act on mobileEdit and mobileDelImg;
     * initView must have set both first.
     */
    private void initListener() {
        mobileEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        mobileEdit.addTextChangedListener(new PhoneTextWatcher(this));
        mobileEdit.setOnTouchListener(new PhoneTouchListener(this));
        mobileDelImg.setOnClickListener(new PhoneClearClickListener(this));
    }

    /**
     * Hides the keyboard attached to mobileEdit's window, which requires initView to have run.
     */
    public void hideSoftInput() {
        Object object = mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        if (object != null && object instanceof InputMethodManager) {
            InputMethodManager mInputMethodManager = (InputMethodManager) object;
            mInputMethodManager.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void showData(NewFillOrderFloorTemplate fillOrderTemplate) {
        super.showData(fillOrderTemplate);
        // A null template or non-order data hides the floor; presaleType is refreshed before
        // showFinalPayData runs.
        if (fillOrderTemplate != null && fillOrderTemplate.mData instanceof NewCurrentOrder) {
            NewCurrentOrder newCurrentOrder = (NewCurrentOrder) fillOrderTemplate.mData;
            presaleType = OrderUtils.getPresaleType(newCurrentOrder);
            showFinalPayData(newCurrentOrder);
        } else {
            hideFloor();
        }
    }

    @Override
    public String getActionName() {
        return ACTION_NAME;
    }

    @Override
    public void onEvent(String action, Object msg) {
        if (EVENT_ACTION.equals(action) && mobileEdit != null && mobileEdit.isFocused()) {
            mobileEdit.clearFocus();
        }
    }

    private void showFinalPayData(NewCurrentOrder newCurrentOrder) {
        if (newCurrentOrder != null) {
            submitOrderPhoneMap = newCurrentOrder.getSubmitOrderPhoneMap();
            // Example: a first refresh with receiver phone A and notify mobile N shows N. A later
            // refresh with receiver phone B counts as changed and shows getMobile(), even though N
            // is still set.
            if (isReceivePhoneIsChangeed(newCurrentOrder) || TextUtils.isEmpty(newCurrentOrder.getNotifyMobile())) {
                if (!TextUtils.isEmpty(newCurrentOrder.getMobile())) {
                    mobileEdit.setText(newCurrentOrder.getMobile());
                    // In this branch the JSON gets the address's MobileReal, not the displayed
                    // getMobile() text. When getMobile() is empty, the field and the JSON keep
                    // their earlier values.
                    getJSONObject().put("presale.Phone", newCurrentOrder.getNewCurrentOrderAddress().MobileReal);
                }
            } else if (!TextUtils.isEmpty(newCurrentOrder.getNotifyMobile())) {
                mobileEdit.setText(newCurrentOrder.getNotifyMobile());
                getJSONObject().put("presale.Phone", newCurrentOrder.getNotifyMobile());
            }
            setGravityRight(true);
            // Updated only after the comparison above, so the next refresh compares against this
            // order's phone.
            mReceivePhone = newCurrentOrder.getPhone();
            mobileDelImg.setVisibility(View.GONE);
            // Leaves the number read-only after each refresh, with no clear icon and no focus.
            mobileEdit.setFocusable(false);

        }
    }

    private boolean isReceivePhoneIsChangeed(NewCurrentOrder newCurrentOrder) {
        // True only when a previous receiver phone exists and differs from the current one;
        // TextUtils.equals treats two nulls as equal.
        return !TextUtils.isEmpty(mReceivePhone) && !TextUtils.equals(mReceivePhone, newCurrentOrder.getPhone());
    }

    final void setGravityRight(boolean isRight) {
        if (isRight) {
            mobileEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            mobileEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        mobileEdit.invalidate();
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
}
