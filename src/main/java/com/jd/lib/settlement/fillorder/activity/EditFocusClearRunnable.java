/*
 * Runs after the keyboard hides. It restores floor status 0, then uses postEvent to send
 * clear-focus events to the certificate-ID, remark and final-phone floors, so each editable floor
 * drops its focus.
 */
package com.jd.lib.settlement.fillorder.activity;

final class EditFocusClearRunnable implements Runnable {
    final EditFocusCallback callback;

    EditFocusClearRunnable(EditFocusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.showFloorStatus(0);
        callback.activity.postEvent("EditCertificateIdFloor", "EditCertificateIdFloorActionClearFocus");
        callback.activity.postEvent("RemarkFloor", "RemarkFloorEventActionClearFocus");
        callback.activity.postEvent("FinalPhoneFloor", "FinalPhoneFloorEventActionClearFocus");
    }
}
