/** Stand-in for the host app's radio button with a corner mark: a RadioButton that draws a small red corner triangle while its selected icon is visible. */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class JDDrawableRadioButton extends RadioButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selectedIconVisible;

    public JDDrawableRadioButton(Context context) {
        this(context, null);
    }

    public JDDrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xF2, 0x30, 0x30));
    }

    public void setSelectedIconVisible(boolean visible) {
        selectedIconVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedIconVisible) {
            float size = getHeight() / 3f;
            Path path = new Path();
            path.moveTo(getWidth(), getHeight() - size);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(getWidth() - size, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
