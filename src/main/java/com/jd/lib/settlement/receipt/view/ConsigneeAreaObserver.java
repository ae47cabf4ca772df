/*
 * Receives region text from the area LiveData of the receive-info view model, shows it in the
 * region row and stores it back through saveConsigneeAreaData. Null values are ignored, so the
 * previous text stays.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class ConsigneeAreaObserver implements Observer<String> {
    final InvoiceReceiveInfoDialog host;

    ConsigneeAreaObserver(InvoiceReceiveInfoDialog invoiceReceiveInfoDialog) {
        this.host = invoiceReceiveInfoDialog;
    }

    public final void onChanged(@Nullable String str) {
        if (str != null) {
            host.regionText.setText(str);
            host.viewModel.saveConsigneeAreaData(str);
        }
    }
}
