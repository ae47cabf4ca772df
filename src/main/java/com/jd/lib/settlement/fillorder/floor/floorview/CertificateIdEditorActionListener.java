/*
 * Handles editor actions on the certificate ID field of EditCertificateIdFloor. The Enter key on a
 * field with no IME action arrives as IME_NULL, and it ends editing by taking focus away from the
 * field.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CertificateIdEditorActionListener implements TextView.OnEditorActionListener {
    final EditCertificateIdFloor floorView;

    CertificateIdEditorActionListener(EditCertificateIdFloor presentation) {
        floorView = presentation;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_NULL is consumed. Any other action returns false so the default handling still
        // applies.
        if (actionId == EditorInfo.IME_NULL) {
            if (floorView.mEditCertificateid != null && floorView.mEditCertificateid.isFocused()) {
                floorView.mEditCertificateid.clearFocus();
            }
            return true;
        }
        return false;
    }
}
