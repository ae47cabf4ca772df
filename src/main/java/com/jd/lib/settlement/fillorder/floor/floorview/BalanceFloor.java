/*
 * Shows the order's account balance with a checkbox that controls whether the balance is used for
 * payment. showData passes a NewCurrentOrder to refreshData, which either hides the floor and
 * clears the order's balance flag, or shows the title, the amount and the check state. Checkbox
 * changes go to a BalanceCheckedListener bound in initView. getBalanceCheck reports the result as
 * "on", "off" or "no" for use elsewhere.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.balance.UsedBalance;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;
import com.weltetia.corelib.utils.Log;

public class BalanceFloor extends BaseNewFillOrderFloor {

    private static final String TAG = "BalancePartView";

    /**
     * 是否已经初始化余额数据
     **/
    boolean hasInitBalance;

    private TextView textViewBalanceName;
    private TextView textViewBalance;
    CheckBox checkboxBalance;
    NewCurrentOrder mNewCurrentOrder;

    private ElementNameMap elementNameMap;

    public BalanceFloor(Context context, NewFillOrderFloorData newFillOrderFloorData, String str, ViewGroup viewGroup) {
        super(context, newFillOrderFloorData, str, viewGroup);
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
        // Uses the rounded layout when isSupportNewUIFloor() is true; both layouts need the three
        // ids that initView looks up.
        return isSupportNewUIFloor() ? R.layout.balance_radius_floor_view : R.layout.new_fill_order_virtualpay_common_balance_floor_view;
    }

    @Override
    public void showData(NewFillOrderFloorTemplate template) {
        super.showData(template);
        if (template != null
                && template.mData != null
                && template.mData instanceof NewCurrentOrder) {
            refreshData((NewCurrentOrder) template.mData);
        } else {
            hideFloor();
        }
    }

    protected void onDestroyView() {

    }

    private void refreshData(NewCurrentOrder newCurrentOrder) {
        mNewCurrentOrder = newCurrentOrder;
        elementNameMap = mNewCurrentOrder.elementNameMap;

        // Any exception while filling the views is caught and only printed when Log.E is on,
        // leaving hasInitBalance as it was.
        try {
            UsedBalance currentBalance = mNewCurrentOrder.getCurrBalance();

            //判断是否需要显示
            if (isHideBalanceLayout(currentBalance)) {
                hideFloor();
                // With the floor hidden, the order's virtual pay is marked as not using the
                // balance.
                mNewCurrentOrder.getNewCurrentOrderVirtualPay().IsUseBalance = false;
            } else {
                mRootView.setVisibility(View.VISIBLE);

                //未开启支付密码时不使用余额
                if (!mNewCurrentOrder.getIsOpenPaymentPassword()) {
                    currentBalance.IsUseBalance = false;
                }

                String yueTitle = getContext().getResources().getString(R.string.settlement_fill_order_balance_item_text);
                if (elementNameMap != null
                        && !TextUtils.isEmpty(elementNameMap.yueName)) {
                    yueTitle = elementNameMap.yueName;
                }

                textViewBalanceName.setText(yueTitle);
                String balanceName = currentBalance.getBalanceName();
                // An empty amount leaves whatever text the view already had.
                if (!TextUtils.isEmpty(balanceName)) {
                    TextFormatUtils.setPriceText(textViewBalance, balanceName);
                }

                if (Log.D) {
                    Log.d(TAG, "isUseBalance -->> " + currentBalance.IsUseBalance);
                }
                // The listener is attached in initView, so this call also reaches
                // BalanceCheckedListener when it changes the checked state.
                checkboxBalance.setChecked(currentBalance.IsUseBalance);
            }


            hasInitBalance = true;
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when there is no balance object, the balance is not to be shown, or the order forbids
     * balance; the null check keeps refreshData from using a null balance.
     */
    private boolean isHideBalanceLayout(UsedBalance currentBalance) {
        return currentBalance == null
                || !currentBalance.isShowBanance()
                || mNewCurrentOrder.getForbidBalance();   // 是否不允许使用余额
    }

    protected void initView(){
        textViewBalanceName = (TextView) findViewById(R.id.fill_order_virtual_name);
        textViewBalance = (TextView) findViewById(R.id.fill_order_content);
        checkboxBalance = (CheckBox) findViewById(R.id.checkbox_fill_order_virtual_index);
        handleClickEvent();
    }

    private void handleClickEvent() {
        checkboxBalance.setOnCheckedChangeListener(new BalanceCheckedListener(this));
    }

    public boolean isCheckedBalance() {
        return checkboxBalance != null && checkboxBalance.isChecked();
    }

    /**
     * "no" when there is no order, the balance is forbidden or the floor is not visible; otherwise
     * "on" or "off" from the checkbox, e.g. a shown floor with the box ticked gives "on".
     */
    public String getBalanceCheck() {
        return mNewCurrentOrder != null
                && !mNewCurrentOrder.getForbidBalance()
                && isBalanceLayoutVisible()? isCheckedBalance()?"on":"off":"no";
    }

    /**
     * Also requires the checkbox to have been found, so a floor whose initView has not run counts
     * as not visible.
     */
    public boolean isBalanceLayoutVisible(){
        return mRootView != null
                && mRootView.getVisibility() == View.VISIBLE
                && checkboxBalance != null;
    }
}
