package com.jd.lib.settlement.virtualpay.fragment;

import android.view.ViewGroup;

import com.jd.lib.settlement.core.base.BaseInteractor2;

/**
 * Gives the red packet requests the parent dialog's view as the root of their progress bar.
 */
final class RedPacketPresenterCallback implements BaseInteractor2.ViewGroupProvider {

    final RedPacketFragment fragment;

    RedPacketPresenterCallback(RedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewGroup getContainer() {
        return (fragment.getParentFragment() != null && fragment.getParentFragment().getView() instanceof ViewGroup)
                ? (ViewGroup) fragment.getParentFragment().getView()
                : null;
    }
}
