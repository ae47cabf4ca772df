/*
 * Supplies the view group where the invoice request shows its progress bar. It returns the parent
 * fragment's root view when there is a parent fragment and that view is a ViewGroup, otherwise
 * null. It is set on the view model in InvoiceDialogFragment.onCreateView.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.settlement.receipt.request.InvoiceRequester;

final class ParentViewProvider implements InvoiceRequester.ProgressBarProvider {
    final InvoiceDialogFragment dialogFragment;

    ParentViewProvider(InvoiceDialogFragment fragment) {
        dialogFragment = fragment;
    }

    @Override
    public final ViewGroup getRootLayout() {
        View parentView = dialogFragment.getParentFragment() == null ? null : dialogFragment.getParentFragment().getView();
        ViewGroup rootLayout = null;
        if (dialogFragment.getParentFragment() != null) {
            if (dialogFragment.getParentFragment().getView() instanceof ViewGroup) {
                rootLayout = (ViewGroup) parentView;
            }
        }
        // Also null when the parent fragment's view has not been created yet.
        return rootLayout;
    }
}
