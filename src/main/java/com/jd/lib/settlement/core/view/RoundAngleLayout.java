/*
 * A FrameLayout that clips its children to a rounded rectangle whose four corners each have their
 * own radius. setRadius fills the radii and redraws. dispatchDraw rebuilds the clip path from the
 * current size on every draw, so the shape follows size changes. Only the children are clipped,
 * because the layout's own background is drawn before dispatchDraw.
 */
package com.jd.lib.settlement.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按四个角各自的半径裁切内容
 */
public class RoundAngleLayout extends FrameLayout {

    /**
     * Uses the layout Path.addRoundRect expects: x and y radius pairs for top-left, top-right,
     * bottom-right and bottom-left. All are zero, giving square corners, until setRadius is
     * called.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundAngleLayout(Context context) {
        super(context);
    }

    public RoundAngleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        int[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            // Each corner's value fills both its x and its y slot, so every corner is circular.
            // For example, setRadius(8, 8, 0, 0) rounds only the top edge.
            radii[i * 2] = corners[i];
            radii[i * 2 + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
