/*
 * Supplies the ship requester with a root for its progress bar: the parent fragment's view when a
 * parent exists and its view is a ViewGroup, otherwise null.
 */
package com.jd.lib.settlement.ship.consolidator;

import android.view.ViewGroup;

import com.jd.lib.settlement.ship.request.ShipRequester;

final class FragmentParentViewProvider implements ShipRequester.ProgressHost {
    final ShipTypeFragment fragment;

    FragmentParentViewProvider(final ShipTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ViewGroup getProgressBarRoot() {
        return (this.fragment.getParentFragment() != null && this.fragment.getParentFragment().getView() instanceof ViewGroup) ? (ViewGroup) this.fragment.getParentFragment().getView() : null;
    }
}
