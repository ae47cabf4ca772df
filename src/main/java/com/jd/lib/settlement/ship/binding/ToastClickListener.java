/*
 * Tap handler for the overlay over an unavailable ship button. On each click it reads the cover's
 * tag and shows unAvailableToast as a centered toast, but only when the tag is a ShipButtonModel
 * with non-empty toast text.
 */
package com.jd.lib.settlement.ship.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.ship.model.ShipButtonModel;

final class ToastClickListener implements View.OnClickListener {

    final RelativeLayout layout;

    ToastClickListener(RelativeLayout buttonCoverView) {
        this.layout = buttonCoverView;
    }

    @Override
    public final void onClick(View v) {
        if (layout.getTag() != null && layout.getTag() instanceof ShipButtonModel) {
            ShipButtonModel shipButtonModel = (ShipButtonModel) layout.getTag();
            if (!TextUtils.isEmpty(shipButtonModel.unAvailableToast)) {
                SettlementUiUtils.showCenterToast(shipButtonModel.unAvailableToast);
            }
        }
    }
}
