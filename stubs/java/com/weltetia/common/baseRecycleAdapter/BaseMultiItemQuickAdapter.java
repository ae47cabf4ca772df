/** Stand-in for the host app's multi-type adapter: a BaseQuickAdapter with one layout per view type, the type read from MultiItemEntity rows. */
package com.weltetia.common.baseRecycleAdapter;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltetia.common.baseRecycleAdapter.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    @Override
    protected int getDefItemViewType(int position) {
        Object item = mData.get(position);
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : 0;
    }
}
