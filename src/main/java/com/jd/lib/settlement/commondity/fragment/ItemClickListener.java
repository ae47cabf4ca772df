/*
 * Handles the commodity list's action callback. It gives the presenter a container provider tied
 * to this fragment, then asks it to load price-protection data using the fragment's activity.
 */
package com.jd.lib.settlement.commondity.fragment;

import com.jd.lib.settlement.commondity.holder.CommodityViewHolder;

final class ItemClickListener implements CommodityViewHolder.CommodityListener {
    final OrderCommodityFragment fragment;

    ItemClickListener(OrderCommodityFragment orderCommodityFragment) {
        fragment = orderCommodityFragment;
    }

    @Override
    public void onAction() {
        fragment.getPresenter().setContainerProvider(new ContainerProvider(ItemClickListener.this));
        fragment.getPresenter().loadPriceProtectedData(fragment.mActivity);
    }

}
