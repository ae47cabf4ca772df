/*
 * Hides the keyboard after a downward swipe over the info scroll view, comparing the y positions
 * of the press and the release.
 */
package com.jd.lib.settlement.receipt.view;

import android.view.MotionEvent;
import android.view.View;

final class InvoiceInfoTouchListener implements View.OnTouchListener {
    /**
     * Holds the press position between the down and up events; it keeps its last value across
     * gestures.
     */
    float touchStartY;
    final InvoiceInfoView infoView;

    InvoiceInfoTouchListener(InvoiceInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float touchEndY = event.getY();
                // For example, a press at y=100 and a release at 150 moves 50, which is at least
                // 40, so the keyboard hides; a release at 130 moves only 30 and does nothing, and
                // upward moves never hide it.
                if(touchEndY > touchStartY && touchEndY - touchStartY >= 40.0F) {
                    this.infoView.hideKeyboard(v);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls normally.
        return false;
    }
}
