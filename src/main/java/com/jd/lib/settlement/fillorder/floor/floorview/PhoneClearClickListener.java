/*
 * Clears the phone field of FinalPhoneFloor and turns off its right-aligned gravity.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

final class PhoneClearClickListener implements View.OnClickListener {
    final FinalPhoneFloor floorView;

    PhoneClearClickListener(FinalPhoneFloor presentation) {
        floorView = presentation;
    }

    @Override
    public void onClick(View v) {
        floorView.mobileEdit.getText().clear();
        floorView.setGravityRight(false);
    }
}
