/*
 * Shows self-pickup stores in a RecyclerView and picks a row layout for each store from its
 * itemType, which holds a layout resource id: a top item, an empty-state view or a regular data
 * row. The layout id itself serves as the view type, so onCreateViewHolder() can inflate directly
 * from it. The click listener and the selected store id are handed to holders only when the
 * holders are created, so both setters should run before the list first lays out.
 */
package com.jd.lib.settlement.payship.selfdelivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.payship.holder.StoreBaseViewHolder;
import com.jd.lib.settlement.payship.holder.StoreDataViewHolder;
import com.jd.lib.settlement.payship.holder.StoreEmptyViewHolder;
import com.jd.lib.settlement.payship.holder.StoreTopViewHolder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

public final class StoreListAdapter extends RecyclerView.Adapter<StoreBaseViewHolder> {
    private BaseActivity activity;
    private List<SopVenderSelfDeliveryStoreVO> stores;

    private View.OnClickListener clickListener;
    private long storeId;

    public StoreListAdapter(BaseActivity activity, List<SopVenderSelfDeliveryStoreVO> stores) {
        this.activity = activity;
        this.stores = stores;
    }

    public final void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    @Override
    public int getItemCount() {
        return stores == null ? 0 : stores.size();
    }

    /**
     * The first list is kept by reference, so later calls clear and refill that same list object,
     * which the constructor's caller also holds.
     */
    public void setStores(List<SopVenderSelfDeliveryStoreVO> stores) {
        if (this.stores == null) {
            this.stores = stores;
        } else {
            this.stores.clear();
            this.stores.addAll(stores);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        SopVenderSelfDeliveryStoreVO store = stores.get(position);
        if (store != null && R.layout.store_top_item == store.itemType) {
            return R.layout.store_top_item;
        } else if (store != null && R.layout.store_empty_view == store.itemType) {
            return R.layout.store_empty_view;
        } else {
            // Null stores and any other itemType fall through to the default view type, which
            // becomes a data row.
            return super.getItemViewType(position);
        }
    }

    @Override
    final public StoreBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        StoreBaseViewHolder holder;
        if (R.layout.store_top_item == viewType) {
            View view = ImageUtil.inflate(activity, R.layout.store_top_item, null);
            holder = new StoreTopViewHolder(view);
        } else if (R.layout.store_empty_view == viewType) {
            View view = ImageUtil.inflate(activity, R.layout.store_empty_view, null);
            // The empty view spans the full width, wraps its height and is centred horizontally.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            view.setLayoutParams(params);

            holder = new StoreEmptyViewHolder(view);
            // The top item gets no click listener; only empty and data rows get one.
            holder.setOnClickListener(clickListener);
        } else {
            View view = ImageUtil.inflate(activity, R.layout.store_data_item, null);
            holder = new StoreDataViewHolder(view);
            holder.setSelectedStoreId(storeId);
            holder.setOnClickListener(clickListener);
        }

        return holder;
    }

    @Override
    final public void onBindViewHolder(StoreBaseViewHolder holder, int position) {
        StoreBaseViewHolder itemHolder = holder;

        SopVenderSelfDeliveryStoreVO store = stores.get(position);
        // A null store is never bound, so a recycled holder keeps whatever it showed before.
        if (store != null) {
            itemHolder.bindData(store);
        }
    }
}
