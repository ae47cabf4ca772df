/*
 * Hosts the child invoice views as fields that this package's observers create and update, and
 * wires three LiveData streams of its view model in initViews. The data stream carries whole frame
 * models that build and fill the children through InvoiceFrameObserver. The way and title refresh
 * streams only push new models into children that already exist.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.model.InvoiceFrameModel;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceFrameViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

// 挂在 InvoiceInfoView 里面，用于呈现除了发票类型外的其余内容
public final class InvoiceFrameView extends BaseInvoiceDialog<InvoiceFrameViewModel, BaseNavigator, InvoiceFrameModel> {
    /**
     * Each of these is null until InvoiceFrameObserver builds it from a frame model.
     */
    InvoiceWayView invoiceWayView;
    InvoiceTitleView invoiceTitleView;
    InvoiceAptitudeDialog invoiceAptitudeView;
    InvoiceReceiveInfoDialog2 invoiceElectroView;
    InvoiceContentDialog invoiceContentView;
    InvoiceReceiveInfoDialog invoiceVatView;
    InvoiceReceiveView invoiceHeaderView;
    InvoiceReceiveView invoiceGiftTipView;
    InvoiceGiftBuyView invoiceGiftBuyView;

    public InvoiceFrameView(Fragment fragment, String tag, LifecycleOwner lifecycleOwner) {
        super(fragment, tag, lifecycleOwner, InvoiceFrameViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.settlement_invoice_frame_aac_dialog_layout;
    }

    @Override
    public void initViews() {
        // A way or title refresh that arrives before the first full frame model finds no child
        // view and is dropped by its observer.
        viewModel.invoiceWayModelRefresh.observe(lifecycleOwner, new InvoiceWayObserver2(this));
        viewModel.invoiceTitleModelRefresh.observe(lifecycleOwner, new InvoiceTitleObserver(this));
        viewModel.data.observe(lifecycleOwner, new InvoiceFrameObserver(this));
    }
}
