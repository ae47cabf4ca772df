/*
 * Applies the earnest-payment option when its checkbox turns on. It tells the full-pay floor to
 * uncheck and copies the presale step pay into both the order's presale step pay and its pay step
 * type. On a real press it also posts modify_19 and logs the choice. The checkbox background
 * switches between two drawables to show the state.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.widget.CompoundButton;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class PresaleEarnestCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final PresaleEarnestFloor presaleEarnestFloor;

    PresaleEarnestCheckChangeListener(PresaleEarnestFloor presaleEarnestFloor)
    {
        this.presaleEarnestFloor = presaleEarnestFloor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if(isChecked)
        {
            // Without mPresaleInfo, checking does nothing here, not even the background change.
            if(presaleEarnestFloor.mPresaleInfo != null)
            {
                presaleEarnestFloor.post("settlement.PresaleFullFloor", "settlement.PresaleFullFloor.Uncheck", null);
                // The same getPresaleStepPay value feeds both setters, so the two order fields
                // always match after a check.
                presaleEarnestFloor.mNewCurrentOrder.setPresaleStepPay(presaleEarnestFloor.mPresaleInfo.getPresaleStepPay());
                presaleEarnestFloor.mNewCurrentOrder.setPayStepType(presaleEarnestFloor.mPresaleInfo.getPresaleStepPay());

                // parentView.isPressed separates a user tap from a programmatic check, so only a
                // tap posts modify_19 and sends the log.
                if(presaleEarnestFloor.parentView.isPressed())
                {
                    presaleEarnestFloor.post("modify_19");
                    FillOrderMtaUtil.sendClickEvent("Neworder_Presell_BookorAllpay",
                            presaleEarnestFloor.getResources().getString(R.string.settlement_presell_earnest),
                            OrderUtils.getPresaleParam(presaleEarnestFloor.mNewCurrentOrder),
                            "SettleAccounts_OrderNew");
                }
                presaleEarnestFloor.checkBox.setBackgroundDrawable(presaleEarnestFloor.getResources().getDrawable(com.weltetia.common.R.drawable.button_i_01));
            }
        }else
        {
            presaleEarnestFloor.checkBox.setBackgroundDrawable(presaleEarnestFloor.getResources().getDrawable(com.weltetia.common.R.drawable.button_i_02));
        }
    }
}
