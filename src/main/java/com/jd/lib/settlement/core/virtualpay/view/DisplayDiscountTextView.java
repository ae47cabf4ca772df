package com.jd.lib.settlement.core.virtualpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The discount figure of a coupon row ("7.5-9.5"), on one line; the row sizes its parts with
 * spans.
 */
public class DisplayDiscountTextView extends TextView {

    public DisplayDiscountTextView(Context context) {
        this(context, null);
    }

    public DisplayDiscountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisplayDiscountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }
}
