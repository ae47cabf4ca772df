/*
 * Span that sets one shared bold condensed typeface on the paint, both when measuring and when
 * drawing. Until initTypeface runs, spans leave the paint's typeface unchanged.
 */
package com.jd.lib.settlement.core.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 价格数字字体：应用启动时设好字体，之后每个span用它绘制文字
 */
public final class JDFontTypefaceSpan extends MetricAffectingSpan {

    private static Typeface typeface;

    /**
     * 初始化价格字体
     */
    public static void initTypeface(Context context) {
        typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        apply(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        apply(textPaint);
    }

    private static void apply(Paint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
