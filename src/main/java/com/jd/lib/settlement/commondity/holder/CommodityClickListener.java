/*
 * Click handler built on DebouncedClickListener. It forwards a tap on a ClickableCommodityHolder
 * row to that holder's listener, and calls onAction only when a listener is set.
 */
package com.jd.lib.settlement.commondity.holder;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;

final class CommodityClickListener extends DebouncedClickListener {
    final ClickableCommodityHolder holder;

    CommodityClickListener(ClickableCommodityHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onThrottledClick(View v) {
        if (holder.listener != null) {
            holder.listener.onAction();
        }
    }
}
