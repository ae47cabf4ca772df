/*
 * Shows the header row of the red packet list: an optional label, the usable amount with its
 * integer digits enlarged, and an optional total-balance line. bind and bindInfo do the same work.
 * Each of the three views is hidden when its source field is empty, so a recycled header never
 * shows stale text.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketInfo;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;

public final class RedPacketHeaderViewHolder extends BindableViewHolder {
    private TextView labelView;
    private TextView valueView;
    private TextView totalValueView;

    @Override
    public final void bind(Object data, int position) {
        RedPacketInfo mData = (RedPacketInfo)data;
        bindInfo(mData);
    }

    public RedPacketHeaderViewHolder(View itemView) {
        super(itemView);
        this.labelView = (TextView)itemView.findViewById(R.id.header_label);
        this.valueView = (TextView)itemView.findViewById(R.id.header_value_text_view);
        this.totalValueView = (TextView)itemView.findViewById(R.id.header_total_value_text_view);
        // Price styling is applied once to the amount view; bindInfo only replaces its text.
        PriceTextStyler.applyPriceStyle(valueView);
    }
    public final void bindInfo(RedPacketInfo data) {
        if(data != null) {
            if (!TextUtils.isEmpty(data.usableMoneyMsg)) {
                labelView.setText(data.usableMoneyMsg);
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.usableMoney)){
                String usableMoney = data.usableMoney;
                SpannableString valueText = new SpannableString(usableMoney);
                int pointIndex = usableMoney.indexOf(".");
                // Example: for "$12.50" the dot is at index 3, so characters 1 and 2 ("12") are
                // drawn at twice the size, while the first character and the decimals stay normal;
                // an amount without a dot, or starting with one, is not enlarged.
                if (pointIndex > 0) {
                    //跳过首位货币符号，放大整数部分
                    valueText.setSpan(new RelativeSizeSpan(2.0f), 1, pointIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                valueView.setText(valueText);
                valueView.setVisibility(View.VISIBLE);
            } else {
                valueView.setVisibility(View.GONE);
            }
            // Only totalBalance decides visibility; totalBalanceMsg is prepended when present.
            if (!TextUtils.isEmpty(data.totalBalance)) {
                // A null message becomes an empty prefix, so the text is just the balance rather
                // than starting with "null".
                totalValueView.setText((data.totalBalanceMsg == null ? "" : data.totalBalanceMsg) + data.totalBalance);
                totalValueView.setVisibility(View.VISIBLE);
            } else {
                totalValueView.setVisibility(View.GONE);
            }
        }
    }
}
