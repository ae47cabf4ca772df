/*
 * Pushes a refreshed way model into the frame's way view, which exists only after a frame model
 * with isInvoiceWayVisible true has been handled; otherwise the model is dropped.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.receipt.model.InvoiceWayModel;

final class InvoiceWayObserver2 implements Observer<InvoiceWayModel> {
    final InvoiceFrameView frameView;

    InvoiceWayObserver2(InvoiceFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onChanged(@Nullable InvoiceWayModel model) {
        if(model != null){
            if (frameView.invoiceWayView != null) {
                frameView.invoiceWayView.setModel(model);
            }
        }
    }
}
