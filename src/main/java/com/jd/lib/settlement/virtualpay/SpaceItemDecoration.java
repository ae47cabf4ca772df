/*
 * Adds a fixed top gap above every RecyclerView item except those at adapter positions 0 and 1,
 * leaving the first two rows flush.
 */
package com.jd.lib.settlement.virtualpay;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int topMargin = 0;

    public SpaceItemDecoration(float top){
        // The cast truncates toward zero, so 12.9 becomes a 12 px gap; the value is used as given,
        // with no unit conversion.
        topMargin = (int) (top);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no adapter position (RecyclerView.NO_POSITION, -1) is neither 0 nor 1, so it
        // also gets the gap.
        if (parent.getChildAdapterPosition(view) != 1 && parent.getChildAdapterPosition(view) != 0) {
            outRect.top = topMargin;
        }
    }
}
