/*
 * Retry handler for the blank-state view: it hides that view and reloads the list with the
 * fragment's current request bean, or dismisses the parent dialog when there is no bean.
 */
package com.jd.lib.settlement.virtualpay.jdbean.fragment;

import android.view.View;

import com.jd.lib.settlement.virtualpay.jdbean.viewmodel.JDBeanViewModel;

final class RetryClickListener implements View.OnClickListener {

    final JDBeanFragment fragment;

    RetryClickListener(JDBeanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.stateView.setVisibility(View.GONE);
        if (fragment.requestBean == null) {
            fragment.dismissDialog();
        } else {
            ((JDBeanViewModel) fragment.getViewModel()).requestJDBeanInfo(fragment.requestBean);
        }
    }
}
