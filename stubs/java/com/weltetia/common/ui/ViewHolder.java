/** Stand-in for the host app's view lookup cache: finds a child view once and keeps it in the parent's tag. */
package com.weltetia.common.ui;

import android.util.SparseArray;
import android.view.View;

public final class ViewHolder {
    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> cache = (SparseArray<View>) view.getTag();
        if (cache == null) {
            cache = new SparseArray<>();
            view.setTag(cache);
        }
        View child = cache.get(id);
        if (child == null) {
            child = view.findViewById(id);
            cache.put(id, child);
        }
        return (T) child;
    }
}
