/**
 * Stand-in for the host app's themed title bar, built in code: a left icon button and a centred title.
 * The button shows the module's back placeholder until a page sets its own icon.
 */
package com.weltetia.common.unification.title.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.R;

public class JdThemeTitle extends FrameLayout {
    private final ImageView left1;
    private final TextView titleText;

    public JdThemeTitle(Context context) {
        this(context, null);
    }

    public JdThemeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
        left1 = new ImageView(context);
        left1.setScaleType(ImageView.ScaleType.CENTER);
        left1.setImageResource(R.drawable.common_title_back_normal_1);
        addView(left1, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitleText(CharSequence text) {
        titleText.setText(text);
    }

    public void setleft1Drawable(Drawable drawable) {
        left1.setImageDrawable(drawable);
    }

    public void setLeftIv1ClickListener(View.OnClickListener listener) {
        left1.setOnClickListener(listener);
    }

    /** Redraws the bar after a theme change. */
    public void notifyChange() {
        invalidate();
    }
}
