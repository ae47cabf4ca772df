/*
 * A checkbox whose one-line label is built from a name, a divider and a price, with the divider
 * coloured and the text size shrunk to fit. Each text or colour setter stores its part and
 * rebuilds the label straight away. onMeasure then steps the size down from the first size it saw
 * until the label fits the width or minTextSize is reached. setMinTextSize only requests a new
 * measure.
 */
package com.jd.lib.settlement.core.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.CheckBox;

/**
 * 名称、分隔符与价格拼成一行的勾选框：分隔符用强调色，放不下时缩小字号，最小到minTextSize
 */
public class AutoAdjustCheckbox extends CheckBox {

    private String nameText = "";
    private String dividerText = "";
    private String priceText = "";
    private int accentColor;
    private float minTextSize;
    private float maxTextSize;

    public AutoAdjustCheckbox(Context context, byte style) {
        super(context);
    }

    public void setNameText(String nameText) {
        this.nameText = nameText == null ? "" : nameText;
        updateText();
    }

    public void setDividerText(String dividerText) {
        this.dividerText = dividerText == null ? "" : dividerText;
        updateText();
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText == null ? "" : priceText;
        updateText();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateText();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
    }

    private void updateText() {
        SpannableStringBuilder text = new SpannableStringBuilder(nameText);
        int start = text.length();
        text.append(dividerText);
        // An accentColor of 0, the default, leaves the divider in the normal text colour. The span
        // covers just the divider's characters, from the end of the name to the end of the
        // divider.
        if (accentColor != 0) {
            text.setSpan(new ForegroundColorSpan(accentColor), start, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        text.append(priceText);
        setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // maxTextSize is captured on the first measure only. The size in effect then stays the
        // ceiling for every later pass, even though later passes call setTextSize with smaller
        // values.
        if (maxTextSize == 0) {
            maxTextSize = getTextSize();
        }
        int available = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float size = maxTextSize;
        float currentSize = getTextSize();
        getPaint().setTextSize(size);
        // Tries sizes 1px apart and never goes below minTextSize. For example, from 42px with
        // 300px available, it stops at the first size whose label measures 300 or less. A zero
        // width, as from an unspecified spec, skips shrinking and keeps maxTextSize.
        while (available > 0 && size > minTextSize && getPaint().measureText(getText().toString()) > available) {
            size = Math.max(minTextSize, size - 1);
            getPaint().setTextSize(size);
        }
        // The trial sizes were set on the shared paint only. Restoring the paint's real size first
        // lets setTextSize see the change and update the view's text layout for the chosen size.
        getPaint().setTextSize(currentSize);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
