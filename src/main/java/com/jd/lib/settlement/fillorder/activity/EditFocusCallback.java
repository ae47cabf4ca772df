/*
 * Keyboard listener for the fill-order page. When the keyboard appears it calls
 * showFloorStatus(8). When the keyboard hides it posts an EditFocusClearRunnable through the
 * activity instead of clearing focus inside the callback.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.core.utils.KeyboardVisibilityObserver;

final class EditFocusCallback implements KeyboardVisibilityObserver.KeyboardListener {
    final NewFillOrderActivity activity;

    EditFocusCallback(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardShown() {
        activity.showFloorStatus(8);
    }

    @Override
    public final void onKeyboardHidden() {
        activity.post(new EditFocusClearRunnable(this));
    }
}
