/*
 * A ListView meant to sit inside a ScrollView: once setParentGroup has supplied the parent, every
 * touch event the list receives asks that parent not to intercept, so the list scrolls instead of
 * the page.
 */
package com.jd.lib.settlement.receipt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 和其他ListView差别不大，只是解决内嵌在ScrollView中滑动冲突
 */
public class ReceiptListView extends ListView {
    private ViewGroup parentGroup;

    public ReceiptListView(Context context) {
        super(context);
    }

    public ReceiptListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceiptListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 存入父控件，不然有滑动冲突，父控件应该是ScrollView
     */
    public final void setParentGroup(ViewGroup parentGroup) {
        this.parentGroup = parentGroup;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.parentGroup != null) {
            // Called on every event, including each new down event, so the request is renewed for
            // every gesture; without a parent the list behaves like a plain ListView.
            this.parentGroup.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
