/*
 * Base row for the store RecyclerView. Subclasses bind one store, and each holder keeps the click
 * listener and the id of the selected store that it was given.
 */
package com.jd.lib.settlement.payship.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;

/**
 * 门店列表的一行
 */
public abstract class StoreBaseViewHolder extends RecyclerView.ViewHolder {

    protected View.OnClickListener clickListener;
    /**
     * -1 means no store is selected. It should be set before bindData, which reads it.
     */
    protected long selectedStoreId = -1;

    public StoreBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The listener is kept in a field so subclasses can attach it to extra views, as the data
        // holder does for its checkbox.
        itemView.setOnClickListener(clickListener);
    }

    public void setSelectedStoreId(long selectedStoreId) {
        this.selectedStoreId = selectedStoreId;
    }

    public abstract void bindData(SopVenderSelfDeliveryStoreVO store);
}
