/*
 * Draws a progress ring: a pale full circle as the track, with a red arc that has round caps,
 * drawn clockwise from the top. setProgress clamps the target to 0..100 and animates from 0 up to
 * it over 600 ms. Each animated value goes to ProgressAnimationListener, and onDraw reads the
 * progress field each time it draws.
 */
package com.jd.lib.settlement.core.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.sdk.utils.DPIUtil;

/**
 * 圆环进度条：设置进度(0-100)后从0动画到该进度
 */
public class CircleProgressBar extends View {

    /**
     * Percent shown by onDraw; a value of 25 sweeps 90 degrees.
     */
    float progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = DPIUtil.dip2px(3f);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFFFD9D3);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#F2270C"));
    }

    public void setProgress(float target) {
        // The animation always starts at 0, not at the current progress. A target of 150 animates
        // to 100, and -5 animates to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, Math.max(0f, Math.min(100f, target)));
        animator.setDuration(600);
        animator.addUpdateListener(new ProgressAnimationListener(this));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is a 40dp square, unless the measure spec sets an exact size or a smaller
        // limit.
        int size = DPIUtil.dip2px(40f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pulling the oval in by half the stroke width keeps the outer edge of the ring inside the
        // view, so it is not clipped.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // A start angle of -90 degrees puts the arc's start at twelve o'clock.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
    }
}
