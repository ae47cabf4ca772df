/*
 * Supplies the parent fragment's root view as the place for the HTTP progress bar. It returns null
 * when there is no parent fragment or when that fragment's view is not a ViewGroup.
 */
package com.jd.lib.settlement.virtualpay.jdbean.fragment;

import android.view.ViewGroup;

import com.jd.lib.settlement.base.network.BaseHttpHelper;

final class ParentViewProvider implements BaseHttpHelper.ProgressViewProvider {

    final JDBeanFragment fragment;

    ParentViewProvider(JDBeanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ViewGroup getProgressBarRoot() {
        return fragment.getParentFragment() != null && fragment.getParentFragment().getView() instanceof ViewGroup
                ?(ViewGroup)fragment.getParentFragment().getView() : null;
    }
}
