/*
 * Forwards each check-box change to the combine view model with the new state and whether the
 * button is pressed; isPressed() is false when the state is changed in code through setChecked.
 */
package com.jd.lib.settlement.ship.view;

import android.widget.CompoundButton;

import com.jd.lib.settlement.ship.viewmodel.ShipInfoCombineViewModel;

final class ShipInfoCombineCheckListener implements CompoundButton.OnCheckedChangeListener{

    final ShipInfoCombineView view;

    ShipInfoCombineCheckListener(ShipInfoCombineView view) {
        this.view = view;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((ShipInfoCombineViewModel)view.getViewModel()).onCheckChangeListener(isChecked, buttonView.isPressed());
    }
}
