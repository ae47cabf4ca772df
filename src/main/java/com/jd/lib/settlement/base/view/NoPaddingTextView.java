/*
 * TextView that trims the font's built-in space above and below the text. It reads a text size and
 * side paddings from its styleable attributes and measures font metrics at that size. It then sets
 * negative top and bottom paddings derived from the gap between the font's top and ascent.
 */
package com.jd.lib.settlement.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.jd.lib.settlement.R;

/**
 * 去除上下内边距的TextView
 */
public class NoPaddingTextView extends AppCompatTextView {
    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Unset attributes fall back to a 12dp text size and 3dp left and right padding.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, 0, 0);
        int defViewTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int textSize = typedArray.getDimensionPixelSize(R.styleable.NoPaddingTextView_textSize, defViewTextSize);
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        int defPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int leftPadding = typedArray.getDimensionPixelSize(R.styleable.NoPaddingTextView_leftPadding, defPadding);
        int rightPadding = typedArray.getDimensionPixelSize(R.styleable.NoPaddingTextView_rightPadding, defPadding);
        // The metrics come from a separate Paint at the integer pixel size, not from this view's
        // own paint.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        //若注释掉下面setPadding方法，则跟TextView文本默认对齐
        setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.NoPaddingTextView_textSize, defViewTextSize));

        // 用负的上内边距抵消字体顶部的多余空白
        double lineSpace = Math.ceil(Math.abs((fontMetricsInt.top - fontMetricsInt.ascent) / 2.0));
        // top is at or above ascent, so top - ascent is zero or negative. With top -15 and ascent
        // -13 the gap is -2 and lineSpace is 1, giving a top padding of -3 and a bottom padding of
        // -2.
        setPadding(leftPadding, -((int) lineSpace + Math.abs(fontMetricsInt.top - fontMetricsInt.ascent)),
                rightPadding, fontMetricsInt.top - fontMetricsInt.ascent);

        typedArray.recycle();//释放TypedArray对象

        post(new NoopRunnable(this));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
