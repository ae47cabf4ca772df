/*
 * Expands or collapses a coupon's below-message text on click, storing the state as the tag string
 * "0" (collapsed) or "1" (expanded) and swapping the arrow image to match.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.view.View;

import com.jd.lib.settlement.R;

final class ArrowToggleListener implements View.OnClickListener {
    final CouponViewHolder holder;

    ArrowToggleListener(CouponViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The state is read from the clicked view but written to belowMessageArrow's tag, so the
        // toggle alternates only when those are the same view.
        Object tag = view.getTag();
        // A view without a tag is left alone.
        if (tag != null) {
            // Only "0" expands the text; any other non-null tag collapses it back to two lines.
            if ("0".equals(tag.toString())) {
                holder.belowMessageArrow.setImageResource(R.drawable.settlement_fragment_coupon_arrow_up);
                holder.belowMessageArrow.setTag("1");
                holder.belowMessageTextView.setMaxLines(Integer.MAX_VALUE);
                holder.belowMessageTextView.getLineCount();
            } else {
                holder.belowMessageArrow.setImageResource(R.drawable.settlement_fragment_coupon_arrow_down);
                holder.belowMessageArrow.setTag("0");
                holder.belowMessageTextView.setMaxLines(2);
            }
        }
    }
}
