/*
 * Adds vertical gaps around RecyclerView items: the first item gets spacing above and below, and
 * every later item only below. With spacing 10, the list starts 10 pixels down and each pair of
 * items is 10 pixels apart.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public VerticalSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.top = 0;
            outRect.bottom = spacing;
        }
    }
}
