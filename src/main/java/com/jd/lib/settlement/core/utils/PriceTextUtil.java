/*
 * Styles a price string in two layers. The whole text gets the price font, and a RelativeSizeSpan
 * of integerScale covers only the first run of digits before the decimal point.
 */
package com.jd.lib.settlement.core.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

/**
 * 价格文字：整数部分按比例放大，¥与小数部分保持原字号，全部用价格字体
 */
public final class PriceTextUtil {

    public static CharSequence getPriceText(String price, float integerScale) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        SpannableString spannable = new SpannableString(price);
        spannable.setSpan(new JDFontTypefaceSpan(), 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int start = 0;
        // Leading non-digits such as ¥ or a minus sign are skipped. For ¥12.50, start is 1 and the
        // '.' gives end 3, so only "12" is scaled. With no '.', scaling runs to the end. With no
        // digit at all, start reaches the length and nothing is scaled.
        while (start < price.length() && !Character.isDigit(price.charAt(start))) {
            start++;
        }
        int end = price.indexOf('.', start);
        if (end < 0) {
            end = price.length();
        }
        if (start < end) {
            spannable.setSpan(new RelativeSizeSpan(integerScale), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
