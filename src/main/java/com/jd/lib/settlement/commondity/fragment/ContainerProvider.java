/*
 * Supplies the parent fragment's root view as a ViewGroup container to the presenter, reaching the
 * fragment through the ItemClickListener that created it. It returns null when there is no parent
 * fragment or when the parent's view is missing or is not a ViewGroup.
 */
package com.jd.lib.settlement.commondity.fragment;

import android.view.ViewGroup;

import com.jd.lib.settlement.core.base.BaseInteractor2;

final class ContainerProvider implements BaseInteractor2.ViewGroupProvider{

    private final com.jd.lib.settlement.commondity.fragment.ItemClickListener itemClickListener;

    ContainerProvider(com.jd.lib.settlement.commondity.fragment.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewGroup getContainer() {
        return itemClickListener.fragment.getParentFragment() != null && itemClickListener.fragment.getParentFragment().getView() instanceof ViewGroup ? (ViewGroup) itemClickListener.fragment.getParentFragment().getView() : null;
    }
}
