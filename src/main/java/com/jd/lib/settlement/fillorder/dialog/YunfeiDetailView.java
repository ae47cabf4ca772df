package com.jd.lib.settlement.fillorder.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.fillorder.adapter.YunFeiDetailAdapter;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

/**
 * 运费明细: one row per vendor with its freight entries and items.
 */
public final class YunfeiDetailView {
    private final BaseActivity activity;

    /**
     * The freight lines come with the details; the order is not read.
     */
    public YunfeiDetailView(BaseActivity activity, NewCurrentOrder order) {
        this.activity = activity;
    }

    public View createView(ArrayList<YunFeiDetail> details) {
        ListView listView = new ListView(activity);
        listView.setDivider(null);
        listView.setAdapter(new YunFeiDetailAdapter(activity, details));
        return listView;
    }

    /**
     * Child views of a row, found once and kept in a SparseArray in the row's tag.
     */
    public static final class ViewCache {
        private ViewCache() {
        }

        @SuppressWarnings("unchecked")
        public static <T extends View> T findCachedView(View parentView, int viewId) {
            SparseArray<View> cache = (SparseArray<View>) parentView.getTag();
            if (cache == null) {
                cache = new SparseArray<>();
                parentView.setTag(cache);
            }
            View child = cache.get(viewId);
            if (child == null) {
                child = parentView.findViewById(viewId);
                cache.put(viewId, child);
            }
            return (T) child;
        }
    }
}
