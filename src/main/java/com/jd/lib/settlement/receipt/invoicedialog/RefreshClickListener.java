/*
 * Handles the retry button on the blank error page. It hides the page and requests the services
 * again with the fragment's order and service data, or closes the enclosing dialog if either was
 * never received.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import android.view.View;

import com.jd.lib.settlement.receipt.viewmodel.ServiceViewModel;

final class RefreshClickListener implements View.OnClickListener {

    final ServiceFragment fragment;

    RefreshClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.blankPageView.setVisibility(View.GONE);
        if (fragment.currentOrder != null && fragment.serviceData != null) {
            ((ServiceViewModel) fragment.getViewModel()).getServices(fragment.currentOrder, fragment.serviceData);
        } else {
            fragment.dismissParentDialog();
        }
    }
}
