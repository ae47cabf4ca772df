/*
 * On each non-null info model, creates the invoice type view and the frame view once, attaching
 * both to infoLayout, then passes the type model to the type view.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.receipt.model.InvoiceInfoModel;

final class InvoiceInfoObserver implements Observer<InvoiceInfoModel> {
    final InvoiceInfoView infoView;

    InvoiceInfoObserver(InvoiceInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onChanged(@Nullable InvoiceInfoModel model) {
        if(model != null){
            if (infoView.invoiceTypeView == null) {
                infoView.invoiceTypeView = new InvoiceTypeDialog(infoView.fragment, infoView.getPageTag(), infoView.lifecycleOwner);
                infoView.invoiceTypeView.attachTo(infoView.infoLayout, false);
            }

            // The frame view is created here but gets no data from this observer;
            // InvoiceInfoFrameObserver feeds it once this field is set.
            if (infoView.invoiceFrameView == null) {
                infoView.invoiceFrameView = new InvoiceFrameView(infoView.fragment, infoView.getPageTag(), infoView.lifecycleOwner);
                infoView.invoiceFrameView.attachTo(infoView.infoLayout, false);
            }

            // Only the type view receives data on every model; the frame view's content comes from
            // the separate frameData stream.
            infoView.invoiceTypeView.viewModel.data.setValue(model.invoiceTypeModel);
        }
    }
}
