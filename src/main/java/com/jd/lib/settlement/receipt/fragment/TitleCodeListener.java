package com.jd.lib.settlement.receipt.fragment;

import com.jd.lib.settlement.receipt.activity.InvoiceInfoEditActivity;

/**
 * Focus on the company name or tax id of the electronic invoice form: the invoice screen scrolls
 * to the field.
 */
final class TitleCodeListener implements InvoiceInfoBaseFragment.InvoiceTitleListener {
    final ElectroInvoiceFragment fragment;

    TitleCodeListener(ElectroInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInvoiceTitleSelected() {
        if (fragment.getActivity() instanceof InvoiceInfoEditActivity) {
            ((InvoiceInfoEditActivity) fragment.getActivity())
                    .scrollToPosition(fragment.getElectroScrollPosition());
        }
    }
}
