/*
 * Supplies the presenter a container view: the parent fragment's root view when one exists and is
 * a ViewGroup, otherwise null.
 */
package com.jd.lib.settlement.virtualpay.fragment;

import android.view.ViewGroup;

import com.jd.lib.settlement.core.base.BaseInteractor2;

/**
 * 以父 Fragment 的视图作为容器
 */
final class ParentContainerProvider implements BaseInteractor2.ViewGroupProvider {

    final JDCardBindFragment fragment;

    ParentContainerProvider(JDCardBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ViewGroup getContainer() {
        // Returns null while there is no parent fragment or before the parent has a view.
        return (fragment.getParentFragment() != null && fragment.getParentFragment().getView() instanceof ViewGroup)
                ? (ViewGroup) (fragment.getParentFragment().getView())
                : null;
    }
}
