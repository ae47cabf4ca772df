package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

import com.jd.lib.settlement.core.mvp.presenter.InvoicePresenter;

/**
 * Retry on the blank page of the invoice dialog: the invoice options are loaded again.
 */
final class BlankViewRetryListener implements View.OnClickListener {
    final InvoiceInfoEditFragment fragment;

    BlankViewRetryListener(InvoiceInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mBlankView.setVisibility(View.GONE);
        fragment.getPresenter().loadInvoiceData(fragment.mOrderProductInfo, fragment.mInvoiceInfoParams, fragment.mNewCurrentOrder);
    }
}
