/*
 * Binds one selectable row: a checkbox that mirrors the entry's selected flag, a price-formatted
 * message, and a bottom divider that is hidden on the last row.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanCanSelectedListItem;
import com.jd.lib.settlement.core.utils.TextFormatUtils;

public final class JDBeanViewHolder extends BindableViewHolder<JDBeanCanSelectedListItem> {
    private Context context;
    private CheckBox checkBox;
    private TextView messageView;
    private View bottomLine;
    /**
     * Item count captured when the holder was built; bind treats position totalCount - 1 as the
     * last row.
     */
    private int totalCount;

    public JDBeanViewHolder(View itemView, Context context, int total) {
        super(itemView);
        this.context = context;
        totalCount = total;
        this.checkBox = (CheckBox)itemView.findViewById(R.id.jd_bean_item_checkbox);
        this.messageView = (TextView)itemView.findViewById(R.id.jd_bean_item_message_text_view);
        this.bottomLine = (View)itemView.findViewById(R.id.jd_bean_item_bottom_line);
    }

    @Override
    public final void bind(JDBeanCanSelectedListItem data, int position) {
        // The tag holds the data-list index that JDBeanClickListener reads back on click.
        itemView.setTag(position);
        JDBeanCanSelectedListItem mData = data;
        if(mData != null){
            if(mData.selected){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
            // An empty showMsg clears the text from the previous bind.
            if(!TextUtils.isEmpty(mData.showMsg)) {
                TextFormatUtils.setPriceText(messageView,mData.showMsg);
            } else {
                messageView.setText("");
            }
            // Example: with 5 items, the row bound at position 4 hides its divider, while rows 0
            // to 3 show it.
            if(totalCount == position + 1){
                bottomLine.setVisibility(View.GONE);
            }else{
                bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
