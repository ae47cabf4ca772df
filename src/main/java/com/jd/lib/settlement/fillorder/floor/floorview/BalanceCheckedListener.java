/*
 * Turns each change of the balance checkbox into a tracking click and an event posted through the
 * owning floor, but only while the floor holds a current order. Checking the box when the order
 * uses balance but has no open payment password is undone and replaced by a dialog event. Any
 * other change is posted as a balance modification once the floor's balance is initialised.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

/** jd 余额选中改变 */
final class BalanceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BalanceFloor floor;

    BalanceCheckedListener(BalanceFloor v) {
        this.floor = v;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.floor.mNewCurrentOrder != null) {
            FillOrderMtaUtil.sendClickCommonData("Neworder_AccountBalance",
                    isChecked ? "on" : "off", OrderUtils
                            .buildOrderParam(this.floor.mNewCurrentOrder),
                    "SettleAccounts_OrderNew");
            if (isChecked) {
                if (!this.floor.mNewCurrentOrder.getIsOpenPaymentPassword()
                        && this.floor.mNewCurrentOrder.isBalance()) {
                    // setChecked on a CompoundButton calls this listener again when the state
                    // changes, so this re-enters with isChecked false. That pass sends an off
                    // tracking click and, if balance is initialised, a modify event with
                    // isUseBalance false.
                    this.floor.checkboxBalance.setChecked(false);
                    String openPasswordTip = this.floor.mNewCurrentOrder.getOpenPasswordTip();
                    if(TextUtils.isEmpty(openPasswordTip)) {
                        // Falls back to a local string when the order gives no tip, so the dialog
                        // event always carries text.
                        openPasswordTip = this.floor.getContext().getString(R.string.settlement_fill_order_payment_balance_lock);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("mOpenPasswordTip", openPasswordTip);
                    this.floor.post("fillOrderDialog_1000", bundle);
                    return;
                }
            }
            if (this.floor.hasInitBalance) {
                Bundle paymentMessage = new Bundle();
                paymentMessage.putBoolean("isUseBalance", isChecked);
                paymentMessage.putDouble("useCount", 0);
                this.floor.post("modify_3003", paymentMessage);
            }
        }
    }
}
