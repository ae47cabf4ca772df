/*
 * Handles the check box in a store's info window. The user cannot uncheck the box, a store with
 * stockStatus 0 is forced back to unchecked, and any other store is passed to selectStore as
 * chosen from the info window.
 */
package com.jd.lib.settlement.payship.activity;

import android.widget.CompoundButton;

import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;

final class StoreCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SelfDeliveryStoreActivity activity;

    StoreCheckedListener(SelfDeliveryStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            buttonView.setChecked(true);
        }

        Object tag = buttonView.getTag();
        // Only a store tag acts; any other tag just leaves the box checked.
        if (tag != null && tag instanceof SopVenderSelfDeliveryStoreVO) {
            if (((SopVenderSelfDeliveryStoreVO) tag).stockStatus == 0) {
                // 无货门店不可选
                buttonView.setChecked(false);
            } else {
                activity.selectStore((SopVenderSelfDeliveryStoreVO) tag, true);
            }
        }

    }
}
