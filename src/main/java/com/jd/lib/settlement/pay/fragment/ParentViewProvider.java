/*
 * Hands the presenter the root view of a PayFragment's parent fragment as a ViewGroup. It returns
 * null when there is no parent fragment or that view is not a ViewGroup.
 */
package com.jd.lib.settlement.pay.fragment;

import android.view.ViewGroup;

import com.jd.lib.settlement.core.interactor.BaseInteractor;

/**
 * 父级view提供器
 */
final class ParentViewProvider implements BaseInteractor.ViewGroupProvider {

  final PayFragment payFragment;

  ParentViewProvider(PayFragment payFragment) {
    this.payFragment = payFragment;
  }

  @Override
  public final ViewGroup getParentView() {
    if (payFragment.getParentFragment() != null && payFragment.getParentFragment().getView() instanceof ViewGroup) {
      return (ViewGroup) payFragment.getParentFragment().getView();
    }
    return null;
  }
}
