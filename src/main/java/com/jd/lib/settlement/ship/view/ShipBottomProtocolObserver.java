/*
 * Applies each bottom protocol model published by the view model's live data to the bottom
 * protocol view's widgets. It sets the agreement checkbox's visibility and checked state, then the
 * text and color of both agreement text views.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipBottomProtocolModel;

final class ShipBottomProtocolObserver implements Observer<ShipBottomProtocolModel> {
    final ShipBottomProtocolView shipBottomProtocolView;

    ShipBottomProtocolObserver(ShipBottomProtocolView shipBottomProtocolView) {
        this.shipBottomProtocolView = shipBottomProtocolView;
    }

    @Override
    public final void onChanged(@Nullable ShipBottomProtocolModel info) {
        // A null model leaves every widget as it was.
        if(info != null) {
            CheckBox checkBox = shipBottomProtocolView.shipProtocolAgreeCheckBox;
            boolean isCheckVisible = info.isCheckVisible;
            boolean isChecked = info.isChecked;
            // When the checkbox field is null, only the two text views are updated. When
            // setChecked changes the state, any check-change listener on the box fires.
            if (checkBox != null) {
                checkBox.setVisibility(isCheckVisible ? View.VISIBLE : View.GONE);
                checkBox.setChecked(isChecked);
            }

            ShipViewHelper.setTextWithColor(shipBottomProtocolView.shipProtocolAgreementDeal, info.agreeDealText, info.agreeDealTextColor);
            ShipViewHelper.setTextWithColor(shipBottomProtocolView.shipProtocolAgreement, info.agreementText, info.agreementTextColor);
        }
    }
}
