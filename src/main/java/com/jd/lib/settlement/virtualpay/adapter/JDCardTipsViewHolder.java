/*
 * The constructor wires the adapter's shared click listener to the tips view, and bindPosition
 * tags that view with the row's index so the listener can report which entry was clicked.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.view.View;

import com.jd.lib.settlement.R;

/**
 * 功能Function：选择京东卡界面的规则说明条目
 */
public final class JDCardTipsViewHolder extends BindableViewHolder {
    public JDCardTipsViewHolder(View itemView, boolean multipleSelectable, View.OnClickListener clickListener) {
        super(itemView, multipleSelectable);
        itemView.findViewById(R.id.item_show_jd_card_use_rule_dialog_tips).setOnClickListener(clickListener);
    }

    @Override
    public final void bind(Object data, int position) {
        bindPosition(position);
    }

    public final void bindPosition(int position) {
        itemView.findViewById(R.id.item_show_jd_card_use_rule_dialog_tips).setTag(position);
    }
}
