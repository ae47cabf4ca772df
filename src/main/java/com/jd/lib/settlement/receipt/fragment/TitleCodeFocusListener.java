package com.jd.lib.settlement.receipt.fragment;

import android.view.View;
import android.widget.ListView;

/**
 * Focus on the company name or tax id field: the frequently used titles open below the name field
 * (when there are any) and the form is told; losing focus closes them.
 */
final class TitleCodeFocusListener implements View.OnFocusChangeListener {
    final InvoiceInfoBaseFragment fragment;
    final ListView listView;
    final InvoiceInfoBaseFragment.InvoiceTitleListener listener;

    TitleCodeFocusListener(InvoiceInfoBaseFragment fragment, ListView listView, InvoiceInfoBaseFragment.InvoiceTitleListener listener) {
        this.fragment = fragment;
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (listView != null && fragment.hasUsualInvoiceName()) {
                fragment.showPopup(listView);
            }
            listener.onInvoiceTitleSelected();
        } else if (listView != null) {
            listView.setVisibility(View.GONE);
        }
    }
}
