package com.weltetia.app.mall.mylib.CouponUnit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;

/** Stand-in for the host's coupon text helpers: coupon values and the time left before a coupon starts. */
public class CouponUtil {

    /** The value with its figures at full size and the other signs (currency, unit) smaller. */
    public static SpannableString TransNativeNormalValue(Context context, String value) {
        SpannableString text = new SpannableString(value == null ? "" : value);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isDigit(c) && c != '.') {
                text.setSpan(new RelativeSizeSpan(0.6F), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    /** The time from now until startMillis as HH:MM:SS (00:00:00 once it has passed), in the given font. */
    public static SpannableString formatCountDownLimitTime(long startMillis, Typeface typeface) {
        long seconds = Math.max(0, (startMillis - System.currentTimeMillis()) / 1000);
        SpannableString text = new SpannableString(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        text.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
