/*
 * Paints an hours:minutes:seconds countdown as three boxes on one row, each holding its text, with
 * a colon between neighbouring boxes and the row centred horizontally. The setters only store
 * values and nothing here invalidates, so the owner must trigger a redraw for new digits or
 * colours to show. draw derives every x position from gap, the box width, and from a spacing unit.
 * It reuses one TextPaint for boxes, colons and digits by switching its colour and style before
 * each call. It catches any exception and prints it only when debug logging is on.
 */
package com.jd.lib.settlement.core.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

public final class CountdownDrawable extends Drawable {
    /**
     * When the screen is at or below this size in both dimensions, all digits are shifted one
     * pixel left.
     */
    private final int referenceWidth;
    private final int referenceHeight;
    private TextPaint textPaint;
    private CharSequence hourText;
    private CharSequence minuteText;
    private CharSequence secondText;
    private int textColor;
    private int separatorColor;
    private int backgroundColor;
    /**
     * Width of each box, which is also the width its text is centred within.
     */
    private int gap;
    /**
     * Box height; boxes span from spacing to height + spacing on y, regardless of the bounds' top.
     */
    private int height;
    private boolean rounded;
    private boolean filled;
    private boolean compact;
    private int radius;
    /**
     * How far above the digit baseline the colons sit.
     */
    private int baselineOffset;
    private int padding;
    private int smallPadding;
    private Typeface typeface;

    public CountdownDrawable() {
        this.hourText = "00";
        this.minuteText = "00";
        this.secondText = "00";
        this.textColor = Color.BLACK;
        this.separatorColor = Color.BLACK;
        this.backgroundColor = -1;
        this.gap = 0;
        this.height = 0;
        this.rounded = false;
        this.filled = false;
        this.compact = false;
        this.radius = DPIUtil.dip2px(2.0F);
        this.baselineOffset = DPIUtil.dip2px(2.0F);
        this.padding = DPIUtil.dip2px(2.0F);
        this.smallPadding = DPIUtil.dip2px(1.0F);
        this.referenceWidth = 240;
        this.referenceHeight = 320;
        // This leaves rounded true, so boxes are round rects by default, and no setter clears it.
        this.rounded = true;
        this.textPaint = new TextPaint(1);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(14.0F);
        this.textPaint.setTypeface(Typeface.DEFAULT);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(1.0F);
    }

    @Override
    public final void draw(Canvas canvas) {
        try {
            Typeface face;
            if (this.typeface == null) {
                face = Typeface.DEFAULT;
            } else {
                face = this.typeface;
            }

            this.textPaint.setTypeface(face);
            Rect bounds = this.getBounds();
            int spacing;
            // The spacing unit is 2dp when compact and 4dp otherwise; it measures every gap
            // between boxes and colons.
            if (this.compact) {
                spacing = DPIUtil.dip2px(2.0F);
            } else {
                spacing = DPIUtil.dip2px(4.0F);
            }

            // Row width used for centring is three boxes plus nine spacing units. With gap 40,
            // spacing 4 and bounds.right 200 this is 120 + 36 = 156, so hourLeft = 22 and the
            // boxes span 22-62, 78-118 and 134-174.
            float totalWidth = this.gap * 3 + spacing * 9;
            float hourLeft = (bounds.right - totalWidth) / 2.0F;
            Rect textBounds = new Rect();
            // The height of "00" sets one shared baseline, half that height below the vertical
            // centre, so all three groups line up whatever they contain.
            this.textPaint.getTextBounds("00", 0, 2, textBounds);
            int halfHeight = bounds.height() >> 1;
            float baseline = (textBounds.height() >> 1) + halfHeight;
            float minuteLeft = this.gap + hourLeft + spacing * 4;
            float secondLeft = this.gap * 2 + hourLeft + spacing * 8;
            float hourRight = hourLeft + this.gap;
            float minuteRight = this.gap * 2 + hourLeft + spacing * 4;
            float secondRight = this.gap * 3 + hourLeft + spacing * 8;
            // Each text x is its box's left edge plus measureOffset, which centres the text in the
            // gap-wide box.
            float hourTextX = hourLeft + measureOffset(this.textPaint, this.hourText);
            float minuteTextX = measureOffset(this.textPaint, this.minuteText) + minuteLeft;
            float secondTextX = this.gap * 2 + hourLeft + spacing * 8 + measureOffset(this.textPaint, this.secondText);
            // 小屏幕上文字整体左移一个像素
            if (DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) <= this.referenceWidth && DPIUtil.getHeight(JdSdk.getInstance().getApplicationContext()) <= this.referenceHeight) {
                secondTextX -= 1.0F;
                minuteTextX -= 1.0F;
                hourTextX -= 1.0F;
            }

            // Each colon starts one spacing unit right of the preceding box and then moves right
            // by padding, or by smallPadding when compact; with the numbers above, the first colon
            // is at 62 + 4 + padding.
            float firstColonX = this.gap + hourLeft + spacing;
            float secondColonX = this.gap * 2 + hourLeft + spacing * 5;

            this.textPaint.setColor(this.backgroundColor);
            // Boxes are drawn with the text paint, using FILL_AND_STROKE when filled and STROKE
            // otherwise, so the style must go back to FILL before the digits are drawn.
            this.textPaint.setStyle(this.filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            if (this.rounded) {
                canvas.drawRoundRect(new RectF(hourLeft, spacing, hourRight, this.height + spacing), this.radius, this.radius, this.textPaint);
            } else {
                canvas.drawRect(hourLeft, spacing, hourRight, this.height + spacing, this.textPaint);
            }

            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(this.textColor);
            canvas.drawText(this.hourText, 0, this.hourText.length(), hourTextX, baseline + 0.0F, this.textPaint);
            this.textPaint.setColor(this.separatorColor);
            canvas.drawText(":", 0, 1, firstColonX + (this.compact ? this.smallPadding : this.padding), 0.0F + baseline - this.baselineOffset, this.textPaint);

            this.textPaint.setColor(this.backgroundColor);
            this.textPaint.setStyle(this.filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            if (this.rounded) {
                canvas.drawRoundRect(new RectF(minuteLeft, spacing, minuteRight, this.height + spacing), this.radius, this.radius, this.textPaint);
            } else {
                canvas.drawRect(minuteLeft, spacing, minuteRight, this.height + spacing, this.textPaint);
            }

            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(this.textColor);
            canvas.drawText(this.minuteText, 0, this.minuteText.length(), minuteTextX, baseline + 0.0F, this.textPaint);
            this.textPaint.setColor(this.separatorColor);
            canvas.drawText(":", 0, 1, secondColonX + (this.compact ? this.smallPadding : this.padding), 0.0F + baseline - this.baselineOffset, this.textPaint);

            this.textPaint.setColor(this.backgroundColor);
            this.textPaint.setStyle(this.filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            if (this.rounded) {
                canvas.drawRoundRect(new RectF(secondLeft, spacing, secondRight, this.height + spacing), this.radius, this.radius, this.textPaint);
            } else {
                canvas.drawRect(secondLeft, spacing, secondRight, this.height + spacing, this.textPaint);
            }

            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(this.textColor);
            canvas.drawText(this.secondText, 0, this.secondText.length(), secondTextX, baseline + 0.0F, this.textPaint);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the left inset that centres text in a gap-wide box: gap 40 and text width 16 give
     * 12. Empty or null text gives 0, and text wider than gap gives a negative inset.
     */
    private float measureOffset(Paint paint, CharSequence text) {
        float offset;
        if (!TextUtils.isEmpty(text)) {
            float textWidth = paint.measureText(text.toString());
            offset = (this.gap - textWidth) / 2.0F;
        } else {
            offset = 0.0F;
        }

        return offset;
    }

    /**
     * Alpha and colour filters are ignored; colours come only from the setters.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    /**
     * Each setter stores its value for the next draw; none requests a redraw.
     */
    public final void setHourText(CharSequence text) {
        this.hourText = text;
    }

    public final void setMinuteText(CharSequence text) {
        this.minuteText = text;
    }

    public final void setSecondText(CharSequence text) {
        this.secondText = text;
    }

    public final void setTextColor(int color) {
        this.textColor = color;
    }

    public final void setSeparatorColor(int color) {
        this.separatorColor = color;
    }

    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public final void setGap(int gap) {
        this.gap = gap;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setTextSize(float size) {
        if (this.textPaint != null) {
            this.textPaint.setTextSize(size);
        }

    }

    /**
     * setFilled and setCompact only switch their mode on; nothing here switches it back off.
     */
    public final void setFilled() {
        this.filled = true;
    }

    public final void setCompact() {
        this.compact = true;
    }
}
