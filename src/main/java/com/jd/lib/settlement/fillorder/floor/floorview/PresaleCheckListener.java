/*
 * Reacts to the full-payment presale option being checked or unchecked. Checking it unchecks the
 * earnest-payment floor through a posted event, copies the presale step-pay value into the order,
 * and swaps the checkbox background. Only a check while the parent view is pressed posts the
 * modify event and the analytics click, so checks set from code change order state without both of
 * those.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.widget.CompoundButton;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class PresaleCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final PresaleFullFloor floor;

	PresaleCheckListener(PresaleFullFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			// Without presale info a checked state changes neither the order nor the background.
			if (this.floor.mPresaleInfo != null)
			{
				this.floor.post("settlement.PresaleEarnestFloor", "settlement.PresaleEarnestFloor.Uncheck", null);

				// The same step-pay value is written both as the presale step pay and as the pay
				// step type.
				this.floor.mNewCurrentOrder.setPresaleStepPay(this.floor.mPresaleInfo.getPresaleStepPay());
				this.floor.mNewCurrentOrder.setPayStepType(this.floor.mPresaleInfo.getPresaleStepPay());

				if (this.floor.parentView.isPressed())
				{
					this.floor.post("modify_19");
					FillOrderMtaUtil.sendClickCommonData("Neworder_Presell_BookorAllpay", this.floor.getResources().getString(R.string.settlement_presell_full), OrderUtils.buildPresaleTag(this.floor.mNewCurrentOrder), "SettleAccounts_OrderNew");
				}
				this.floor.checkBox.setBackgroundDrawable(this.floor.getResources().getDrawable(com.weltetia.common.R.drawable.button_i_01));
			}
		}
		else
		{
			// Unchecking only changes the background; the order keeps the step-pay values set
			// earlier.
			this.floor.checkBox.setBackgroundDrawable(this.floor.getResources().getDrawable(com.weltetia.common.R.drawable.button_i_02));
		}
	}
}
