/*
 * Draws a drawable inside text, placed relative to the text's font metrics rather than the
 * baseline. getSize copies the paint's ascent, descent, top and bottom into the line metrics, so
 * the image does not change the line height. It reports the drawable's right bound as its width.
 * draw then shifts the canvas by an offset computed from the line bottom, the drawable bounds and
 * the font metrics. Both methods share one drawable through a weakly held cache.
 */
package com.jd.lib.settlement.base.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public final class VerticalCenterImageSpan extends ImageSpan {
    private WeakReference<Drawable> drawableRef;

    public VerticalCenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(
            Paint paint, CharSequence text,
            int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect rect = getCachedDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fontMetricsInt.ascent = pfm.ascent;
            fontMetricsInt.descent = pfm.descent;
            fontMetricsInt.top = pfm.top;
            fontMetricsInt.bottom = pfm.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(
            @NonNull Canvas canvas, CharSequence text,
            int start, int end, float x,
            int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        // save and restore keep the translate below from moving anything drawn after this span.
        canvas.save();

        int resourceImageHeight = b.getIntrinsicHeight();
        int ascent = paint.getFontMetricsInt().ascent;
        int descent = paint.getFontMetricsInt().descent;
        int offset = bottom - b.getBounds().bottom;
        // Example: bottom 100 and bounds bottom 40 give offset 60. Intrinsic height 40, descent 8
        // and ascent -28 add (40 - 8 - 28) / 2 = 2, so transY is 62.
        int transY = offset + (resourceImageHeight - descent + ascent) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }


    /**
     * Reuses the drawable while the weak reference still holds it. Once it is cleared, the
     * drawable is fetched again from getDrawable and re-wrapped.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;
        if (wr != null)
            d = wr.get();
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }
        return d;
    }
}
