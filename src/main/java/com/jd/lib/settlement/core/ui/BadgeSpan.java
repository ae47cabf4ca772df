/*
 * Draws a range of spanned text as a fixed-size badge. The span reports its own width to the
 * layout, then paints a background and the range's own characters centred inside a box of width by
 * height, with the box vertically centred on the surrounding line. It is configured through
 * chained setters on one instance before it is attached. getSize and draw read those fields at
 * measure and draw time, so later changes show only after the text is measured and drawn again.
 */
package com.jd.lib.settlement.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 给TextView设置文本的同时还要添加标签
 *
 * String string = "写文字，加标签";
 * SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
 * String tag1 = "写文字，";
 * String tag2 = "加标签";
 * String need = tag1 + tag2;
 * int index = string.indexOf(need);
 * stringBuilder.setSpan(
 *         new BadgeSpan(this, Util.dp2px(this, 70), Util.dp2px(this, 20))
 *         .setTextColor(0xff666666)                 //标签文字颜色
 *         .setTextSize(Util.dp2px(this, 14))        //标签文字大小
 *         .setThinStroke()                          //细线边框
 *         .setStrokeColor(0xffff9542)               //边框颜色
 *         .setMarginEnd(Util.dp2px(this, 5))        // 标签与周边文字的间距
 *         .setBackgroundRes(R.drawable.tag_bg),     // 设置标签背景
 * index,
 * index + tag1.length(),
 * Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
 *
 */
public final class BadgeSpan extends ReplacementSpan {

    /**
     * Used only to load backgroundRes from resources at draw time.
     */
    private Context context;

    /**
     * Zero means no resource; a non-zero id takes precedence over backgroundDrawable and over the
     * outline.
     */
    @DrawableRes
    private int backgroundRes = 0;
    private float cornerRadius = 0f;
    /**
     * Outline width for the fallback border; it stays 0 unless setThinStroke sets it to 0.5.
     */
    private float strokeWidth;
    private int strokeColor;
    private int width;
    private int height;
    private int marginEnd;
    private int marginStart;

    private Drawable backgroundDrawable;

    private TextPaint textPaint;

    /**
     * width and height give the badge box in pixels; text size, colour and background come from
     * the setters.
     */
    public BadgeSpan(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.textPaint = new TextPaint();
        textPaint.setAntiAlias(true);             //设置画笔为抗锯齿
        // With centre alignment, the x passed to drawText is the middle of the text, and draw
        // relies on this.
        textPaint.setTextAlign(Paint.Align.CENTER);  //设置画笔对齐方式,居中对齐
    }

    public BadgeSpan setTextColor(@ColorInt int textColor) {
        textPaint.setColor(textColor);
        return BadgeSpan.this;
    }

    public BadgeSpan setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        return BadgeSpan.this;
    }

    public BadgeSpan setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        return BadgeSpan.this;
    }

    public BadgeSpan setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return BadgeSpan.this;
    }

    public BadgeSpan setThinStroke() {
        strokeWidth = 0.5f;
        return BadgeSpan.this;
    }

    public BadgeSpan setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
        return BadgeSpan.this;
    }

    public BadgeSpan setBackgroundRes(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return BadgeSpan.this;
    }

    public BadgeSpan setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        return BadgeSpan.this;
    }

    /*******************************继承ReplacementSpan的方法***********************************/
    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // Copying the host paint's metrics keeps the badge from changing the line height. The
        // reported width is the box plus both margins: width 70 and marginEnd 5 give 75 when
        // marginStart is 0.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fontMetricsInt.ascent = fmPaint.ascent;
            fontMetricsInt.descent = fmPaint.descent;
            fontMetricsInt.top = fmPaint.top;
            fontMetricsInt.bottom = fmPaint.bottom;
        }
        return width + marginStart + marginEnd;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y arrives as the line baseline, so y + ascent is the top of the text line. Adding half
        // the difference between text height and badge height centres the box: ascent -30, descent
        // 8 and height 20 give (38 - 20) / 2 = 9, so the top is y - 21.
        y = y + fm.ascent + ((fm.descent - fm.ascent) - height) / 2; // 算出竖直居中时标签绘制的top位置
        Rect rect = new Rect((int) x + marginStart, y, (int) (marginStart + x + width), y + height);
        // Background precedence is the resource id, then the drawable object, then an outline
        // drawn with the host paint; the resource is fetched again on every draw.
        if (backgroundRes != 0) { // 设置背景资源
            Drawable drawable = context.getResources().getDrawable(backgroundRes);
            drawable.setBounds(rect);
            drawable.draw(canvas);
        } else if (backgroundDrawable != null) {
            Drawable drawable = backgroundDrawable;
            drawable.setBounds(rect);
            drawable.draw(canvas);
        } else {
            // This branch sets stroke colour, style and width on the paint the layout passed in,
            // then strokes the rounded rect.
            paint.setColor(strokeColor);   // 边框颜色
            paint.setStyle(Paint.Style.STROKE); // 设置画笔样式为空心
            paint.setStrokeWidth(strokeWidth);// 线宽
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, paint);
        }
        // 以下是绘制标签里的文字
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();  // 目的算出baseline
        // This baseline centres the text in the box: half the box height plus half of (ascent
        // magnitude minus descent), measured from rect.top. Height 20, ascent -13 and descent 3
        // give 10 + 5, so the baseline is 15 below the top.
        int baseline = (height / 2) + ((Math.abs(fontMetricsInt.ascent) - fontMetricsInt.descent) / 2) + rect.top;
        float textCenterX = marginStart + x + (width / 2);
        // The badge shows the characters of the replaced range itself, so the spanned text is the
        // label.
        String needDrawText = charSequence.subSequence(start, end).toString();
        canvas.drawText(needDrawText, textCenterX, baseline, textPaint);
        canvas.restore();
    }
}
