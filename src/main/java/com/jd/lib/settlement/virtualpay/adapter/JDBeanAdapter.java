/*
 * Feeds a RecyclerView list of JDBeanCanSelectedListItem entries using a single row type.
 * onCreateDefViewHolder inflates the row, attaches the shared JDBeanClickListener and builds a
 * JDBeanViewHolder. convert then binds each entry with its data-list index, which the holder
 * stores as the row's tag for the click listener.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanCanSelectedListItem;
import com.weltetia.common.baseRecycleAdapter.BaseMultiItemQuickAdapter;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;

import java.util.List;

public final class JDBeanAdapter extends BaseMultiItemQuickAdapter<JDBeanCanSelectedListItem, BaseViewHolder> {
    /**
     * Read by JDBeanClickListener; when null, row clicks do nothing.
     */
    ResultCallback listener = null;
    private Context context;

    public JDBeanAdapter(List<JDBeanCanSelectedListItem> jdBeanCanSelectedListItems, ResultCallback listener, Context context) {
        super(jdBeanCanSelectedListItems);
        this.context = context;
        this.listener = listener;
        addItemType(0, R.layout.settlement_jd_bean_list_item_layout);
    }

    @Override
    protected final void convert(RecyclerView.ViewHolder helper, Object item) {
        BaseViewHolder mHelper = (BaseViewHolder) helper;
        JDBeanCanSelectedListItem mData = (JDBeanCanSelectedListItem) item;
        if (mHelper instanceof JDBeanViewHolder) {
            if (mData != null) {
                ((JDBeanViewHolder) mHelper).bind(mData, mHelper.getLayoutPosition() - getHeaderLayoutCount());
            }
        }
    }

    @Override
    protected final RecyclerView.ViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because only type 0 is registered. The holder receives
        // getItemCount() as it is at creation time, and later compares it with the bound position
        // to hide the last row's divider.
        View view = getItemView(getLayoutId(0), null);
        view.setOnClickListener(clickListener);
        return new JDBeanViewHolder(view, context, getItemCount());
    }

    private View.OnClickListener clickListener = new JDBeanClickListener(this);
}
