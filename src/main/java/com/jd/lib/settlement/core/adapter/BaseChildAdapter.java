/*
 * Base for a group's child adapter: it keeps the raw list and Context it is given, and subclasses
 * supply the count and the views.
 */
package com.jd.lib.settlement.core.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 分组列表中一组的子项
 */
public abstract class BaseChildAdapter extends BaseAdapter {

    protected final List list;
    protected final Context context;

    public BaseChildAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }
}
