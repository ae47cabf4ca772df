/*
 * Forwards keyboard-hidden notices as invoiceHideSoftInputAction to the invoice title view model,
 * posted to the main thread on the fragment's manager-key bus; keyboard-shown is ignored.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import com.jd.lib.settlement.core.utils.KeyboardVisibilityObserver;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class SoftInputCallback implements KeyboardVisibilityObserver.KeyboardListener {
    final InvoiceDialogFragment dialogFragment;

    SoftInputCallback(InvoiceDialogFragment fragment) {
        dialogFragment = fragment;
    }

    @Override
    public final void onKeyboardHidden() {
        SyncEventBus.getInstances(dialogFragment.getManagerKey()).postToMainThread("invoiceTitleViewModelAction", "invoiceHideSoftInputAction");
    }

    @Override
    public final void onKeyboardShown() {
    }
}
