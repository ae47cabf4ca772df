package com.jd.lib.settlement.fillorder.floor.style;

import android.widget.TextView;

import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * Gives text views that show prices, amounts, counts, phone numbers and dates the host's number
 * font. The other names are the ones the callers use for the same styling.
 */
public final class PriceTextStyler {
    /** The host's font code of its number font. */
    static final int NUMBER_FONT = 4099;

    private PriceTextStyler() {
    }

    public static void applyStyle(TextView textView) {
        if (textView != null) {
            textView.setTypeface(FontsUtil.getTypeFace(textView.getContext(), NUMBER_FONT));
        }
    }

    public static void apply(TextView textView) {
        applyStyle(textView);
    }

    public static void applyPriceStyle(TextView textView) {
        applyStyle(textView);
    }

    public static void applyPriceStyleAlt(TextView textView) {
        applyStyle(textView);
    }

    public static void applyTimeStyle(TextView textView) {
        applyStyle(textView);
    }

    public static void applyLabelStyle(TextView textView) {
        applyStyle(textView);
    }

    public static void applyValueStyle(TextView textView) {
        applyStyle(textView);
    }

    public static void applyHintStyle(TextView textView) {
        applyStyle(textView);
    }

    public static void styleEditText(TextView textView) {
        applyStyle(textView);
    }

    public static void styleTextView(TextView textView) {
        applyStyle(textView);
    }

    public static void styleRedPacketDetailText(TextView textView) {
        applyStyle(textView);
    }

    public static void styleVenderNameText(TextView textView) {
        applyStyle(textView);
    }
}
