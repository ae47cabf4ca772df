/*
 * Draws a thin light-grey line below each store item. It reserves the line's height under every
 * child in getItemOffsets and paints into that gap in onDraw.
 */
package com.jd.lib.settlement.payship.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.sdk.utils.DPIUtil;

/**
 * 门店之间的分割线
 */
public class StoreItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public StoreItemDecoration(Context context) {
        paint.setColor(context.getResources().getColor(com.weltetia.common.R.color.c_F6F6F6));
        // The line is at least 1 px, so it stays visible even if 0.5dp converts to 0 px on a
        // low-density screen.
        height = Math.max(1, DPIUtil.dip2px(0.5f));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so every item, including the last, gets a gap below it.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts at the child's bottom edge, inside the space reserved by
            // getItemOffsets.
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
