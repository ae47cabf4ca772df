/*
 * Draws a short text label inside a rounded outline, in place of a span of text. The constructor
 * measures the label once and fixes its width. getSize reports that width to the layout, and draw
 * paints the outline and the centred text at the position the layout passes in. The outline and
 * the text are both drawn in the colour resource passed as bgColor.
 */
package com.jd.lib.settlement.ship.binding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * 自定义圆角边框标签样式
 */

public final class RoundedTagSpan extends ReplacementSpan {

    private Context context;
    /**
     * 背景颜色
     */
    private int bgColor;
    /**
     * 字符串
     */
    private String text;
    /**
     * 文字的大小
     */
    private float textSize;
    /**
     * 文字的颜色
     */
    private int textColor;

    /**
     * 标签的高度
     */
    private float height;
    /**
     * 标签的宽度
     */
    private float width;
    /**
     * 标签额外增加的宽度
     */
    private float extraWidth;
    /**
     * 圆角弧度
     */
    private float cornerRadius;

    private float paddingBottom;
    private float paddingTop;

    private Paint bgPaint;
    private Paint textPaint;

    /**
     * bgColor must be a colour resource id, because it is resolved through Resources.getColor.
     * When txt is null or empty, nothing is set: width stays 0, getSize returns 0 and draw returns
     * at once.
     */
    public RoundedTagSpan(Context context, int bgColor, String txt, float textSize, float paddingBottom, float paddingTop, float cornerRadius) {
        if (!TextUtils.isEmpty(txt)) {
            this.context = context.getApplicationContext();
            this.bgColor = bgColor;
            this.text = txt;
            this.height = textSize;
            this.extraWidth = 0;
            this.cornerRadius = cornerRadius;
            this.textSize = textSize;
            this.textColor = bgColor;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            // A label of two or more characters takes its measured bounds plus 2dp on each side.
            // For example, bounds 30px wide at density 2 give 30 + 4 * 2 = 38px. A single
            // character gets a square whose side is the text size.
            if (text.length() > 1) {
                Rect r = new Rect();
                Paint p = new Paint();
                p.setTextSize(this.textSize);
                p.getTextBounds(txt, 0, txt.length(), r);
                float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, this.context.getResources().getDisplayMetrics());
                width = r.width() + padding * 2;
            } else {
                width = height;
            }
            bgPaint = new Paint();
            bgPaint.setColor(this.context.getResources().getColor(bgColor));
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setAntiAlias(true);

            textPaint = new TextPaint();
            textPaint.setColor(this.context.getResources().getColor(textColor));
            textPaint.setTextSize(this.textSize);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics argument is left untouched, so the span never changes the line height.
        // The fractional width is truncated to an int.
        return (int) (width + extraWidth);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        Paint pMSView = new Paint();
        pMSView.setColor(context.getResources().getColor(bgColor));
        //给画笔设置描边样式
        pMSView.setStyle(Paint.Style.STROKE);
        //给画笔设置抗锯齿
        pMSView.setAntiAlias(true);
        //根据字体度量计算标签的纵向位置
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centres the tag height inside the host paint's ascent-to-descent box around baseline y,
        // then moves it up 4px. For example, ascent -40, descent 10 and height 30 give adjustY = y
        // + 10 and rectTop = y - 34.
        float adjustY = (fontMetrics.descent - fontMetrics.ascent - height) / 2 + y;
        float rectTop = fontMetrics.ascent + adjustY - 4;
        //画圆角
        canvas.drawRoundRect(new RectF(x, rectTop, width + x, height + rectTop + paddingTop + paddingBottom),
                cornerRadius,
                cornerRadius,
                pMSView);
        //画文字
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(context.getResources().getColor(textColor));
        textPaint.setTextSize(this.textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics textMetrics = textPaint.getFontMetrics();
        //  drawText的Y坐标是baseline，需要减去top才能让文字在标签内居中
        float metricsDY = (textMetrics.bottom - textMetrics.top);
        // The text is centred horizontally on the tag. Its baseline places the font's
        // top-to-bottom box in the middle of the outline, whose height includes both paddings.
        canvas.drawText(this.text, width / 2 + x, rectTop + (height + paddingTop + paddingBottom - metricsDY) / 2 - textMetrics.top, textPaint);
    }
}
