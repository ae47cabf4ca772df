/*
 * When a touch on the phone field ends, makes both the floor's root view and the phone field
 * focusable, including in touch mode, and requests focus on the root view.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.MotionEvent;
import android.view.View;

final class PhoneTouchListener implements View.OnTouchListener {
    final FinalPhoneFloor floorView;

    PhoneTouchListener(FinalPhoneFloor presentation) {
        floorView = presentation;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        // Without the field or its text, the touch is left entirely to default handling.
        if (floorView.mobileEdit == null || floorView.mobileEdit.getText() == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                floorView.mRootView.setFocusable(true);
                floorView.mRootView.setFocusableInTouchMode(true);
                floorView.mobileEdit.setFocusable(true);
                floorView.mobileEdit.setFocusableInTouchMode(true);
                floorView.mRootView.findFocus();
                floorView.mRootView.requestFocus();
                break;
        }
        // Returning false lets the touched view process the event normally.
        return false;
    }
}
