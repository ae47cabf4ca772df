/**
 * Stand-in for the host app's bottom drawer: a FrameLayout whose children slide up from the
 * bottom to one of three heights (exit, closed = min, opened = max). Its background dims with the
 * drawer's progress through OnScrollChangedListener. Dragging by touch is not rebuilt; the page
 * moves it through setTo* / scrollToOpen.
 */
package com.weltetia.common.unification.jdbottomdrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class JDBottomDrawer extends FrameLayout {

    public enum Status {
        EXIT, CLOSED, OPENED
    }

    public interface OnScrollChangedListener {
        void onChildScroll(int top);

        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);
    }

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit;
    private int visibleHeight;
    private OnScrollChangedListener listener;

    public JDBottomDrawer(Context context) {
        this(context, null);
    }

    public JDBottomDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        }
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    /** No touch dragging in this stand-in, so there is nothing to allow. */
    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
    }

    /** No touch dragging in this stand-in, so there is nothing to forbid. */
    public void setCloseDraggable(boolean closeDraggable) {
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToExit() {
        moveTo(supportExit ? Status.EXIT : Status.CLOSED);
    }

    public void setToClosed() {
        moveTo(Status.CLOSED);
    }

    public void setToOpen() {
        moveTo(Status.OPENED);
    }

    public void scrollToOpen() {
        scrollTo(Status.OPENED);
    }

    public void scrollToExit() {
        scrollTo(supportExit ? Status.EXIT : Status.CLOSED);
    }

    private void scrollTo(final Status target) {
        ValueAnimator animator = ValueAnimator.ofInt(visibleHeight, offsetOf(target));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                apply((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveTo(target);
            }
        });
        animator.start();
    }

    private void moveTo(Status target) {
        apply(offsetOf(target));
        if (listener != null) {
            listener.onScrollFinished(target);
        }
    }

    private int offsetOf(Status status) {
        return status == Status.OPENED ? maxOffset : status == Status.CLOSED ? minOffset : exitOffset;
    }

    private void apply(int height) {
        int top = position(height);
        if (listener != null) {
            listener.onChildScroll(top);
            int range = maxOffset - exitOffset;
            listener.onScrollProgressChanged(range <= 0 ? 0 : (maxOffset - height) / (float) range);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        position(visibleHeight);
    }

    private int position(int height) {
        visibleHeight = height;
        int top = getHeight() - height;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(Math.max(0, top - child.getTop()));
        }
        return top;
    }
}
