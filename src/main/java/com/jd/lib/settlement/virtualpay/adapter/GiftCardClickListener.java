/*
 * Turns a click on a gift card row or its tips view into a callback: the Integer tag the holders
 * set is the entry's index, which is looked up in the adapter and passed with the entry to
 * onResult.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.view.View;

import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;

final class GiftCardClickListener implements View.OnClickListener {
    final GiftCardAdapter adapter;

    GiftCardClickListener(GiftCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            Object obj = v.getTag();
            if (obj != null && obj instanceof Integer) {
                int position = (int) obj;
                GiftCardInfo mData = adapter.getItem(position);
                adapter.listener.onResult(position, mData);
            }
        }
    }
}
