package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * The reworked content of the normal invoice form: "no invoice" (-1) hides the title.
 */
final class InvoiceContentImproveCallback implements InvoiceInfoBaseFragment.ContentImproveListener {
    final NormalInvoiceDialogFragment fragment;

    InvoiceContentImproveCallback(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentIdSelected(int id) {
        fragment.updateTitleLayoutImprove(id);
    }

    @Override
    public void onContentViewClicked(View contentView) {
        fragment.editTextHideSoftInput(contentView);
    }
}
