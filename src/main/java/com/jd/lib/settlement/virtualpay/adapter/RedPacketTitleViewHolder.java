/*
 * Shows a red packet's deduction message as a list title, and removes the title from layout when
 * the message is empty.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketInfo;

/**
 * 红包列表标题
 */
public final class RedPacketTitleViewHolder extends BindableViewHolder {

    private TextView titleText;

    public RedPacketTitleViewHolder(View itemView) {
        super(itemView);

        titleText = (TextView) itemView.findViewById(R.id.red_packet_list_title_text_view);
    }

    @Override
    public void bind(Object object, int position) {
        // The raw BindableViewHolder type gives bind an Object, so the item must be a
        // RedPacketInfo or the cast throws.
        bindInfo((RedPacketInfo) object);
    }

    public void bindInfo(RedPacketInfo info) {
        // Both branches set visibility, so a recycled holder never keeps a stale title.
        if (!TextUtils.isEmpty(info.deductionMessage)) {
            titleText.setText(info.deductionMessage);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }
}
