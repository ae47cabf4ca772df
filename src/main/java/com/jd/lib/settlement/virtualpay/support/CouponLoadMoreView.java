/*
 * Footer for paged coupon lists that reuses the card list's loading, retry and end-of-list layout.
 */
package com.jd.lib.settlement.virtualpay.support;

import com.jd.lib.settlement.R;
import com.weltetia.common.baseRecycleAdapter.loadmore.LoadMoreView;

public final class CouponLoadMoreView extends LoadMoreView {
  /**
   * The three view ids below must exist inside this layout, since the base class switches between
   * those views.
   */
  @Override
  public int getLayoutId() {
    return R.layout.settlement_jd_card_load_more_view_layout;
  }

  @Override
  protected int getLoadingViewId() {
    return R.id.settlement_jd_card_loading_layout;
  }

  @Override
  protected int getLoadFailViewId() {
    return R.id.settlement_jd_card_footer_retry_view;
  }

  @Override
  protected int getLoadEndViewId() {
    return R.id.settlement_jd_card_footer_reach_end_view;
  }
}
