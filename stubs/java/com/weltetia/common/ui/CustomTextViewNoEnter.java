/** Stand-in for the host app's single-line text view: a TextView that shows line breaks as spaces. */
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewNoEnter extends TextView {
    public CustomTextViewNoEnter(Context context) {
        super(context);
    }

    public CustomTextViewNoEnter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : text.toString().replace('\n', ' ').replace('\r', ' '), type);
    }
}
