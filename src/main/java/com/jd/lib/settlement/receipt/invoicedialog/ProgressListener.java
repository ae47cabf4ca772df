/*
 * Lets the HTTP helper place its progress bar in the parent fragment's root view. That root is
 * null when there is no parent fragment or its view is not a ViewGroup.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import android.view.ViewGroup;

import com.jd.lib.settlement.base.network.BaseHttpHelper;

final class ProgressListener implements BaseHttpHelper.ProgressViewProvider {

    final ServiceFragment fragment;

    ProgressListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ViewGroup getProgressBarRoot() {
        return fragment.getParentViewGroup();
    }
}
