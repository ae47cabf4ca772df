/** Stand-in for the host app's price text view: a plain TextView. */
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NewPriceTextView extends TextView {
    public NewPriceTextView(Context context) {
        super(context);
    }

    public NewPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
