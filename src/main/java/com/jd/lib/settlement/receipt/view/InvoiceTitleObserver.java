/*
 * Pushes a refreshed title model into the frame's title view, doing nothing if the model is null
 * or the title view has not been built yet.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.receipt.model.InvoiceTitleModel;

final class InvoiceTitleObserver implements Observer<InvoiceTitleModel> {
    final InvoiceFrameView frameView;

    InvoiceTitleObserver(InvoiceFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onChanged(@Nullable InvoiceTitleModel model) {
        if(model != null){
            if (frameView.invoiceTitleView != null) {
                frameView.invoiceTitleView.updateModel(model);
            }
        }
    }
}
