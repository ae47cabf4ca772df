/*
 * Mirrors each non-null area text from the view model into the region label and saves it back as
 * consignee area data; an empty string is still applied, only null is ignored.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * {@link InvoiceReceiveInfoViewModel#areaTextData} observer
 */
final class AreaTextObserver implements Observer<String> {
    final InvoiceReceiveView view;

    AreaTextObserver(InvoiceReceiveView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable String s) {
        if (s != null) {
            view.regionText.setText(s);
            view.viewModel.saveConsigneeAreaData(s);
        }
    }
}
