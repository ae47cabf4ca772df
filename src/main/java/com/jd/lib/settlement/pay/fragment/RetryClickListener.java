/*
 * Retry handler for PayFragment's blank page. It hides the blank page and the bottom bar, then
 * asks the presenter to load payment info again using the same PaymentAndDelivery.
 */
package com.jd.lib.settlement.pay.fragment;

import android.view.View;

/**
 * 重新加载监听
 */
final class RetryClickListener implements View.OnClickListener {

  final PayFragment payFragment;

  RetryClickListener(PayFragment payFragment) {
    this.payFragment = payFragment;
  }

  @Override
  public final void onClick(View v) {
    payFragment.mFillOrderBlankView.setVisibility(View.GONE);
    payFragment.mBottomTopLine.setVisibility(View.GONE);
    payFragment.mBottomView.setVisibility(View.GONE);
    if (payFragment.getPresenter() != null) {
      payFragment.getPresenter().loadPaymentInfo(payFragment.mPaymentAndDelivery);
    }
  }
}
