/*
 * Text view that wraps any non-empty text in a JDFontTypefaceSpan covering the whole string. Every
 * setText variant reaches this override, so all text is drawn in the price typeface.
 */
package com.jd.lib.settlement.core.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jd.lib.settlement.core.utils.JDFontTypefaceSpan;

/**
 * 价格文字，整段用价格字体
 */
public class NewPriceTextView extends TextView {

    public NewPriceTextView(Context context) {
        super(context);
    }

    public NewPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text is passed on without a span.
        if (!TextUtils.isEmpty(text)) {
            SpannableString price = new SpannableString(text);
            price.setSpan(new JDFontTypefaceSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text = price;
        }
        super.setText(text, type);
    }
}
