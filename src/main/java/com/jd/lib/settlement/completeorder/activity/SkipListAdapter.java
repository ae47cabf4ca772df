/*
 * Shortcut-grid adapter that maps the from keys of each row map onto the to view ids through
 * MySimpleAdapter, adding no behaviour of its own.
 */
package com.jd.lib.settlement.completeorder.activity;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 快捷入口的宫格：每格一张图和名称（行数据见CompleteOrderContinue.lookupAllNative）
 */
final class SkipListAdapter extends MySimpleAdapter {

    SkipListAdapter(CompleteOrderActivity activity, IMyActivity myActivity, List<?> data, int resource, String[] from, int[] to) {
        super(myActivity, data, resource, from, to);
    }
}
