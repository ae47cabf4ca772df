/*
 * Shows the dropdown of remembered company names when the name field gains focus and hides it
 * whenever focus leaves.
 */
package com.jd.lib.settlement.receipt.view;

import android.view.View;

import java.util.Map;

/**
 * {@link InvoiceTitleView#companyNameEdit}监听
 */
final class CompanyNameFocusListener implements View.OnFocusChangeListener {
    final InvoiceTitleView view;
    final Map usualInvoiceList;
    CompanyNameFocusListener(InvoiceTitleView view, Map usualInvoiceList) {
        this.view = view;
        this.usualInvoiceList = usualInvoiceList;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The dropdown is only offered when there are usual invoices; a null or empty map
            // keeps it hidden even while the field has focus.
            if ((usualInvoiceList == null) || usualInvoiceList.isEmpty()) {
                view.companyNameList.setVisibility(View.GONE);
            }else{
                view.showCompanyNameList();
            }
        }else{
            view.companyNameList.setVisibility(View.GONE);
        }
    }
}
