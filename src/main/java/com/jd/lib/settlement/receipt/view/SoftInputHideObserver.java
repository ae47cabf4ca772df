/*
 * Drops focus from both company fields whenever the view model signals that the keyboard was
 * hidden; the emitted value, even null, is ignored.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * {@link InvoiceTitleViewModel#softInputHide} observer
 */
final class SoftInputHideObserver implements Observer<Boolean> {
    final InvoiceTitleView view;

    SoftInputHideObserver(InvoiceTitleView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable Boolean aBoolean) {
        // Clearing the name field's focus also hides the dropdown through its focus listener.
        view.companyNameEdit.clearFocus();
        view.companyCodeEdit.clearFocus();
    }
}
