/*
 * Dismisses the DialogFragment that hosts an OrderCommodityFragment when its close control is
 * clicked, reacting through the debounced click base class.
 */
package com.jd.lib.settlement.commondity.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;

final class CloseClickListener extends DebouncedClickListener {
    private final OrderCommodityFragment fragment;

    CloseClickListener(OrderCommodityFragment orderCommodityFragment) {
        fragment = orderCommodityFragment;
    }

    @Override
    public void onThrottledClick(View v) {
        // Both checks are needed: only a DialogFragment parent can be dismissed, and isAdded skips
        // a fragment that is no longer attached.
        if(fragment.getParentFragment() instanceof DialogFragment && fragment.isAdded()) {
            ((DialogFragment) fragment.getParentFragment()).dismiss();
        }
    }
}
