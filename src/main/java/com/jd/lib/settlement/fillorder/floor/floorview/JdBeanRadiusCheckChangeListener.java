/*
 * Reacts when the user toggles the bean checkbox on the radius floor, and logs the change first.
 * It then either refuses the selection or stores the user's choice on the order. A selection is
 * refused when the payment password is not open or real-name verification is needed: the box is
 * set back with setCheckedSilently and a dialog event is posted. Otherwise the choice is stored
 * and modify_3002 is posted with the usable bean count. Nothing happens unless mNewCurrentOrder
 * and its current bean entry are both present.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.UsedJdbean;
import com.jd.lib.settlement.core.view.SettlementCheckBox;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.entity.UserInfoJDBeanEntity;

final class JdBeanRadiusCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final JDBeanRadiusFloor jdBeanRadiusFloor;

    JdBeanRadiusCheckChangeListener(JDBeanRadiusFloor jdBeanRadiusFloor)
    {
        this.jdBeanRadiusFloor = jdBeanRadiusFloor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean ifSelectedJdBeanFlag)
    {
        // Only changes on a SettlementCheckBox that report isUserChanged pass this check; any
        // other button, or a change not flagged as user-made, is ignored.
        if(jdBeanRadiusFloor.mNewCurrentOrder != null && (compoundButton instanceof SettlementCheckBox) && ((SettlementCheckBox)compoundButton).isUserChanged())
        {
            UsedJdbean usedJdbean = jdBeanRadiusFloor.mNewCurrentOrder.getCurrJdbean();
            if(usedJdbean != null)
            {
                String buttonName = "Neworder_JDBean";
                // The logged value is "on_" or "off_" followed by the bean summary, so checking
                // the box logs "on_" plus the summary.
                StringBuilder builder = (new StringBuilder()).append(ifSelectedJdBeanFlag ? "on" : "off").append("_");
                String jdBeanSummary = FillOrderMtaUtil.getJdBeanSummary(usedJdbean);
                FillOrderMtaUtil.sendClickEvent(buttonName, builder.append(jdBeanSummary).toString(), OrderUtils.getOrderParam(jdBeanRadiusFloor.mNewCurrentOrder), "SettleAccounts_OrderNew");
                // Selecting beans is refused while the payment password is not open and isJdBean
                // holds; the tip text is carried to the dialog event in the bundle.
                if(ifSelectedJdBeanFlag && !jdBeanRadiusFloor.mNewCurrentOrder.getIsOpenPaymentPassword() && jdBeanRadiusFloor.mNewCurrentOrder.isJdBean())
                {
                    jdBeanRadiusFloor.checkboxJdbean.setCheckedSilently(false);
                    String openPasswordTip = jdBeanRadiusFloor.mNewCurrentOrder.getOpenPasswordTip();
                    // Falls back to the bundled lock string when the order supplies no tip.
                    if(TextUtils.isEmpty(openPasswordTip))
                        openPasswordTip = jdBeanRadiusFloor.getContext().getString(R.string.settlement_fill_order_payment_jdbean_lock);
                    Bundle bundle = new Bundle();
                    bundle.putString("mOpenPasswordTip", openPasswordTip);
                    jdBeanRadiusFloor.post("fillOrderDialog_1000", bundle);
                    return;
                }
                boolean needRealName = false;
                UserInfoJDBeanEntity beanEntity = jdBeanRadiusFloor.mNewCurrentOrder.getUserInfo();
                if(beanEntity != null)
                    needRealName = beanEntity.isNeedJdBeanRealName();
                // Unchecking can never reach the password or real-name refusals, so turning beans
                // off always ends in the else branch below.
                if(ifSelectedJdBeanFlag && needRealName)
                {
                    jdBeanRadiusFloor.checkboxJdbean.setCheckedSilently(false);
                    jdBeanRadiusFloor.post("fillOrderDialog_1005");
                } else
                {
                    // The order flag is set before the post, so the order already reflects the
                    // choice when modify_3002 is sent.
                    jdBeanRadiusFloor.mNewCurrentOrder.setIsUseJdBean(ifSelectedJdBeanFlag);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isChecked", ifSelectedJdBeanFlag);
                    bundle.putDouble("JDBeanCount", usedJdbean.getCanUseJdBeanCount());
                    jdBeanRadiusFloor.post("modify_3002", bundle);
                    return;
                }
            }
        }
    }
}
