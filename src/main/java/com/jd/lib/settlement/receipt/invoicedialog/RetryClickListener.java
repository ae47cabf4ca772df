/*
 * Retry handler for the error page: it hides the state view and bottom bar, then repeats the
 * invoice data request with the fragment's stored cart info and order, whose result again reaches
 * InvoiceDataObserver.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import android.view.View;

import com.jd.lib.settlement.receipt.viewmodel.InvoiceRootViewModel;

final class RetryClickListener implements android.view.View.OnClickListener {
    final InvoiceDialogFragment dialogFragment;

    RetryClickListener(InvoiceDialogFragment fragment) {
        dialogFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        dialogFragment.stateView.setVisibility(View.GONE);
        dialogFragment.bottomBar.setVisibility(View.GONE);
        ((InvoiceRootViewModel) dialogFragment.getViewModel()).requestInvoiceData(dialogFragment.selectedCartInfo, dialogFragment.currentOrder);
    }
}
