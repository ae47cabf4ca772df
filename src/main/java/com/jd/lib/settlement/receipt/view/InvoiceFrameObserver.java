/*
 * Builds and refreshes the invoice child views inside an InvoiceFrameView each time the frame view
 * model publishes a whole frame model. Each child is created once, on the first non-null model
 * that reaches its block, and is attached to the frame's rootView. It is kept in a package-visible
 * field of the frame view and then given its part of the model, through setModel or updateModel or
 * by setting the child view model's data. The frame view's way and title refresh observers update
 * only children that this observer has already created, so a full model must arrive before those
 * refreshes take effect.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.receipt.model.InvoiceFrameModel;

final class InvoiceFrameObserver implements Observer<InvoiceFrameModel> {
    final InvoiceFrameView frameView;

    InvoiceFrameObserver(InvoiceFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onChanged(@Nullable InvoiceFrameModel model) {
        // A null model is ignored, so existing children keep what they last showed.
        if (model != null) {
            // The way view is created and updated only while isInvoiceWayVisible is true; a later
            // model with the flag false leaves an existing way view untouched, still holding its
            // previous model.
            if (model.isInvoiceWayVisible) {
                if(frameView.invoiceWayView == null){
                    frameView.invoiceWayView = new InvoiceWayView(frameView.fragment, frameView.getPageTag(), frameView.lifecycleOwner);
                    frameView.invoiceWayView.attachTo(frameView.rootView, false);
                }
                frameView.invoiceWayView.setModel(model.invoiceWayModel);
            }

            // From here on, children are created on every non-null model, whatever the way flag
            // is.
            if (frameView.invoiceTitleView == null) {
                frameView.invoiceTitleView = new InvoiceTitleView(frameView.fragment, frameView.getPageTag(), frameView.lifecycleOwner);
                frameView.invoiceTitleView.attachTo(frameView.rootView, false);
            }
            frameView.invoiceTitleView.updateModel(model.invoiceTitleModel);

            if (frameView.invoiceAptitudeView == null) {
                frameView.invoiceAptitudeView = new InvoiceAptitudeDialog(frameView.fragment, frameView.getPageTag(), frameView.lifecycleOwner);
                frameView.invoiceAptitudeView.attachTo(frameView.rootView, false);
            }
            // Setting the child view model's LiveData dispatches the new value to that child's own
            // observers, which do the rendering.
            frameView.invoiceAptitudeView.viewModel.data.setValue(model.invoiceAptitudeModel);

            if (frameView.invoiceElectroView == null) {
                frameView.invoiceElectroView = new InvoiceReceiveInfoDialog2(frameView.fragment, frameView.getPageTag(), frameView.lifecycleOwner);
                frameView.invoiceElectroView.attachTo(frameView.rootView, false);
            }
            frameView.invoiceElectroView.viewModel.data.setValue(model.invoiceElectroReceiveInfoModel);

            if (frameView.invoiceContentView == null) {
                frameView.invoiceContentView = new InvoiceContentDialog(frameView.fragment, frameView.getPageTag(), frameView.lifecycleOwner);
                frameView.invoiceContentView.attachTo(frameView.rootView, false);
            }
            frameView.invoiceContentView.viewModel.data.setValue(model.invoiceContentModel);

            if (frameView.invoiceVatView == null) {
                frameView.invoiceVatView = new InvoiceReceiveInfoDialog(frameView.fragment, frameView.getPageTag(), frameView.lifecycleOwner);
                frameView.invoiceVatView.attachTo(frameView.rootView, false);
            }
            frameView.invoiceVatView.viewModel.data.setValue(model.invoiceVatReceiveInfoModel);

            // The header view is created and attached, but this method gives it no model.
            if (frameView.invoiceHeaderView == null) {
                frameView.invoiceHeaderView = new InvoiceReceiveView(frameView.fragment, frameView.getPageTag(), frameView.lifecycleOwner);
                frameView.invoiceHeaderView.attachTo(frameView.rootView, false);
            }

            // Gift-buy children are only touched when both conditions hold; for example, isGiftBuy
            // true with invoiceTypeId 2 skips this block, and an existing gift view keeps its
            // earlier data.
            if (model.isGiftBuy && model.invoiceTypeId == 1) {
                if (frameView.invoiceGiftBuyView == null) {
                    frameView.invoiceGiftBuyView = new InvoiceGiftBuyView(frameView.fragment, frameView.getPageTag(), frameView.lifecycleOwner);
                    frameView.invoiceGiftBuyView.attachTo(frameView.rootView, false);
                }
                // The tip view is created and attached, but it is given no model here.
                if (frameView.invoiceGiftTipView == null) {
                    frameView.invoiceGiftTipView = new InvoiceReceiveView(frameView.fragment, frameView.getPageTag(), frameView.lifecycleOwner);
                    frameView.invoiceGiftTipView.attachTo(frameView.rootView, false);
                }
                frameView.invoiceGiftBuyView.viewModel.data.setValue(model.invoiceGiftBuyModel);
            }
        }
    }
}
