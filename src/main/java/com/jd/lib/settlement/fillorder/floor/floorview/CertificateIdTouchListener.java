/*
 * When a touch on the certificate ID field ends, makes the field focusable again and asks for
 * focus. This undoes the non-focusable state that CertificateIdFocusListener sets on focus loss.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.MotionEvent;
import android.view.View;

final class CertificateIdTouchListener implements View.OnTouchListener {
    final EditCertificateIdFloor floorView;

    CertificateIdTouchListener(EditCertificateIdFloor presentation) {
        floorView = presentation;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                floorView.mEditCertificateid.setFocusable(true);
                floorView.mEditCertificateid.setFocusableInTouchMode(true);
                floorView.mEditCertificateid.findFocus();
                floorView.mEditCertificateid.requestFocus();
                break;
        }
        // Returning false lets the EditText still handle the touch itself, for example placing the
        // caret.
        return false;
    }
}
