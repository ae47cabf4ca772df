/*
 * Text view locked to one line that cuts long text at the end with an ellipsis. These settings run
 * after super applies the XML attributes, so they override any XML line or ellipsize settings.
 */
package com.jd.lib.settlement.core.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 商品规格（颜色、尺码等）文字：单行，过长时尾部省略
 */
public class CommodityDimTextView extends TextView {

    public CommodityDimTextView(Context context) {
        this(context, null);
    }

    public CommodityDimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
