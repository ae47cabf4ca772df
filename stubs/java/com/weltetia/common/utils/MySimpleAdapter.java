package com.weltetia.common.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.frame.IMyActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host library's list adapter: each row is inflated from one layout, and the
 * value under each key in from (a map entry, or a public field of the item) is bound to the view
 * with the id at the same index in to: text into a TextView, an image address into an ImageView.
 */
public class MySimpleAdapter extends BaseAdapter {

    private List<?> data;
    private final int resource;
    private final String[] from;
    private final int[] to;

    public MySimpleAdapter(IMyActivity myActivity, List<?> data, int resource, String[] from, int[] to) {
        this.data = data;
        this.resource = resource;
        this.from = from;
        this.to = to;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        Object item = getItem(position);
        for (int i = 0; i < from.length && i < to.length; i++) {
            View view = row.findViewById(to[i]);
            Object value = valueOf(item, from[i]);
            String text = value == null ? "" : value.toString();
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            } else if (view instanceof ImageView) {
                JDImageUtils.displayImage(text, (ImageView) view);
            }
        }
        return row;
    }

    private static Object valueOf(Object item, String key) {
        if (item instanceof Map) {
            return ((Map<?, ?>) item).get(key);
        }
        for (Class<?> type = item.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(key);
                field.setAccessible(true);
                return field.get(item);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
