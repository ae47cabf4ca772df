/*
 * Builds the invoice settings panel. initViews finds the info layout and scroll view and installs
 * keyboard hiding on tap and on a downward swipe. It then observes two view-model streams: data
 * creates the type and frame children and feeds the type view, and frameData forwards frame models
 * to the frame view.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.model.InvoiceInfoModel;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceInfoViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

// 用于呈现包含发票设置的内容
public final class InvoiceInfoView extends BaseInvoiceDialog<InvoiceInfoViewModel, BaseNavigator, InvoiceInfoModel> {
    private final int swipeThreshold = 40;

    /**
     * Package-visible because InvoiceInfoObserver attaches the child views to this layout.
     */
    ViewGroup infoLayout;
    private ScrollView infoScrollView;
    /**
     * Both child views stay null until InvoiceInfoObserver receives the first non-null info model.
     */
    InvoiceTypeDialog invoiceTypeView;
    InvoiceFrameView invoiceFrameView;

    public InvoiceInfoView(Fragment fragment, String tag, LifecycleOwner lifecycleOwner) {
        super(fragment, tag, lifecycleOwner, InvoiceInfoViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.settlement_invoice_info_aac_dialog_layout;
    }

    @Override
    public void initViews() {
        infoLayout = (ViewGroup) this.rootView.findViewById(R.id.invoice_info_layout);
        infoScrollView = (ScrollView) this.rootView.findViewById(R.id.invoice_info_scroll_view);
        infoLayout.setOnClickListener(new InvoiceInfoClickListener(this));
        infoScrollView.setOnTouchListener(new InvoiceInfoTouchListener(this));

        // Frame data is forwarded only once InvoiceInfoObserver has created the frame view, so data
        // is observed first: frame data the view model already holds then reaches the frame view.
        viewModel.data.observe(lifecycleOwner, new InvoiceInfoObserver(this));
        viewModel.frameData.observe(lifecycleOwner, new InvoiceInfoFrameObserver(this));
    }
}
