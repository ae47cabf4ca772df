/*
 * Relative layout that, on every size change, posts a KeyboardVisibilityTask with the old and new
 * heights. The task tells the listener when the layout shrinks or grows by more than a threshold,
 * which is treated as the soft keyboard showing or hiding.
 */
package com.jd.lib.settlement.core.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JDResizeRelativeLayout extends RelativeLayout {
    /**
     * Largest pre-shrink height recorded by KeyboardVisibilityTask; it stays 0 until the first
     * detected shrink.
     */
    int keyboardHeight = 0;
    OnInputSoftListener listener;
    private final int tolerance = 10;

    public JDResizeRelativeLayout(Context context) {
        super(context);
    }

    public JDResizeRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private Handler handler = new Handler();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The threshold is 30% of the screen height from percentHeight, with a floor of 200
        // pixels; this local is separate from the keyboardHeight field.
        int keyboardHeight = DPIUtil.percentHeight(0.3F);
        if (keyboardHeight < 200) {
            keyboardHeight = 200;
        }
        // Posting to the handler runs the height comparison as a later message, after the current
        // size change has been handled.
        this.handler.post(new KeyboardVisibilityTask(this, oldh, h, keyboardHeight));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
