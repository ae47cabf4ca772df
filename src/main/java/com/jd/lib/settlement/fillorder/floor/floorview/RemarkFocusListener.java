/*
 * Keeps the remark input's delete icon and soft keyboard in step with its focus. Gaining focus
 * records an analytics event and shows the delete icon only when there is text; losing focus moves
 * the cursor to the start, hides the icon and closes the keyboard.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class RemarkFocusListener implements View.OnFocusChangeListener
{
	final RemarkFloor floor;

	RemarkFocusListener(RemarkFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			FillOrderMtaUtil.sendClickCommonData("Neworder_Comments", "", OrderUtils.buildOrderTag(this.floor.mNewCurrentOrder),
					"SettleAccounts_OrderNew");

			// A null Editable is treated as length 0, which hides the icon.
			int length = this.floor.mEditTextMarkContent.getText() == null ? 0 : this.floor.mEditTextMarkContent.getText().length();
			if (this.floor.mRemarkDelImg != null)
			{
				if (length > 0)
				{
					this.floor.mRemarkDelImg.setVisibility(View.VISIBLE);
				}
				else
				{
					this.floor.mRemarkDelImg.setVisibility(View.GONE);
				}
			}
		}
		else
		{
			// Placing the cursor at index 0 makes an unfocused long remark show from its start.
			this.floor.mEditTextMarkContent.setSelection(0);
			this.floor.mRemarkDelImg.setVisibility(View.GONE);

			this.floor.hideSoftInput();
		}
	}
}
