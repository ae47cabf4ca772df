package com.jd.lib.settlement.core.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * JDClearEditText under the name the invoice dialog declares.
 */
public class JDCustomClearEditText extends JDClearEditText {

    public JDCustomClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
