/*
 * Wraps a BadgeSpan of fixed width and height and passes text size, typeface, text color and
 * background resource on to it. CouponTextBuilder reads the span field to draw the tag.
 */
package com.jd.lib.settlement.core.ui;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 优惠券名称前的类型标签，画在BadgeSpan上
 */
public final class CouponTagDrawable {

    /**
     * CouponTextBuilder.appendTag reads this field directly.
     */
    final BadgeSpan span;

    public CouponTagDrawable(Context context, int width, int height) {
        span = new BadgeSpan(context, width, height);
    }

    public void setTextSize(float textSize) {
        span.setTextSize(textSize);
    }

    public void setTypeface(Typeface typeface) {
        span.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        span.setTextColor(color);
    }

    /**
     * 圆角由背景资源自身决定
     */
    public void setRadius(float radius) {
    }

    public void setBackgroundResource(int resId) {
        span.setBackgroundRes(resId);
    }
}
