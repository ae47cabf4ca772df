/*
 * Draws a gradient bar under the selected tab and slides it between tabs. moveIndicator records
 * the tabs and sizes the bar, then either starts a 400 ms Scroller from the old tab's left edge or
 * jumps straight to the new one. onDraw paints the bar and, while the scroller runs, takes its
 * current x and invalidates, so each frame schedules the next. Positions are the tabs' getLeft and
 * getRight values added to this view's left padding.
 */
package com.jd.lib.settlement.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.weltetia.common.R;

public class TabIndicator extends View {
    /**
     * Fast start and slow finish for the slide.
     */
    private static final Interpolator SCROLL_INTERPOLATOR = new QuinticEaseOutInterpolator();
    private final Paint paint;
    View previousTab;
    View currentTab;
    /**
     * Reads as -1 when the attributes give no width, which makes moveIndicator derive the width
     * from the tab.
     */
    private int indicatorWidth;
    private int indicatorHeight;
    private float widthRatio;
    private int radius;
    /**
     * Left edge of the bar before padding and centring are added; the scroller updates it while
     * running.
     */
    private float offsetX;
    /**
     * Shift that centres the bar under the current tab.
     */
    private float centerOffset;
    private Scroller scroller;
    private boolean widthPending;

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint(1);
        this.indicatorWidth = 84;
        this.indicatorHeight = 3;
        this.widthRatio = 0.7F;
        this.radius = 0;
        this.widthPending = false;
        // Attributes are read and the scroller is created only outside the layout editor.
        if (!this.isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.tabIndicator);
            this.indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.tabIndicator_mwidth, -1);
            this.indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.tabIndicator_mheight, 3);
            this.radius = typedArray.getDimensionPixelSize(R.styleable.tabIndicator_radius, 0);
            this.widthRatio = typedArray.getFloat(R.styleable.tabIndicator_percent, 0.7F);
            this.paint.setColor(typedArray.getColor(R.styleable.tabIndicator_selectColor, -14474458));
            typedArray.recycle();
            this.scroller = new Scroller(context, SCROLL_INTERPOLATOR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.currentTab != null) {
            float left = (float) this.getPaddingLeft() + this.offsetX + this.centerOffset;
            float right = left + (float) this.indicatorWidth;
            float start = this.getPaddingTop();
            float end = (float) (this.getHeight() - this.getPaddingBottom());
            // A new gradient spanning the bar is built on each draw; the shader takes over from
            // the colour read from attributes.
            Shader shader = new LinearGradient(left, 0.0F, right, 0.0F, new int[]{-1572864, -57344, -43496}, new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP);
            this.paint.setShader(shader);
            if (this.radius == 0) {
                canvas.drawRect(left, start, right, end, this.paint);
            } else {
                RectF rect = new RectF();
                rect.left = left;
                rect.top = start;
                rect.right = right;
                rect.bottom = end;
                canvas.drawRoundRect(rect, this.radius, this.radius, this.paint);
            }

            // Each frame takes the scroller's current x and invalidates until the slide ends.
            if (!this.scroller.isFinished() && this.scroller.computeScrollOffset()) {
                this.offsetX = this.scroller.getCurrX();
                this.invalidate();
            } else {
                this.scroller.abortAnimation();
            }
        }

    }

    public final void moveIndicator(View previous, View current) {
        if (current != null) {

            // The width is derived once, so a 120 px tab at ratio 0.7 gives 84. That width is kept
            // for every later tab unless widthPending is set.
            if ((this.widthPending) || (this.indicatorWidth <= 0)) {
                this.indicatorWidth = (int) ((float) current.getWidth() * this.widthRatio);
            }

            this.previousTab = previous;
            this.currentTab = current;
            // A distinct previous tab starts the slide from its left edge; otherwise the bar
            // jumps.
            if (previous != null && previous != current) {
                int left = previous.getLeft();
                int offset = current.getLeft() - left;
                this.scroller.startScroll(left, 0, offset, 0, 400);
            } else {
                this.offsetX = (float) current.getLeft();
            }

            // Integer division: a 120 px tab with an 84 px bar gives (120 - 84) / 2 = 18, and an
            // odd difference drops the half pixel.
            this.centerOffset = (float) ((current.getRight() - current.getLeft() - this.indicatorWidth) / 2);
            this.invalidate();
        }

    }
}
