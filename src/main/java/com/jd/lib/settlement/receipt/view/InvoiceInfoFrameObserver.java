/*
 * Forwards frame models from the info view model into the frame view's own view model, where
 * InvoiceFrameObserver renders them.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.receipt.model.InvoiceFrameModel;

final class InvoiceInfoFrameObserver implements Observer<InvoiceFrameModel> {
    final InvoiceInfoView infoView;

    InvoiceInfoFrameObserver(InvoiceInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onChanged(@Nullable InvoiceFrameModel model) {
        if(model != null){
            // The frame view exists only after InvoiceInfoObserver has handled a non-null info
            // model; until then the value is dropped here.
            if(infoView.invoiceFrameView != null){
                infoView.invoiceFrameView.viewModel.data.setValue(model);
            }
        }
    }
}
