/*
 * Formats text for settlement views and answers two lookups, one about the order and one about the
 * app. Both price setters share priceSpan, which gives each price character its own font span. The
 * highlight setter colours a single range from a parsed colour string. The view setters ignore a
 * null view and set empty text for null or empty input.
 */
package com.jd.lib.settlement.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.jdsdk.JdSdk;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 文字格式化：价格字符用价格字体，关键字高亮
 */
public final class TextFormatUtils {

    /**
     * Each character is matched on its own against this class, so the pattern must stay a
     * single-character one.
     */
    private static final Pattern PRICE_CHAR = Pattern.compile("[-0-9¥.]");

    /**
     * 设置文字，其中的数字、负号、¥和小数点用价格字体
     */
    public static void setPriceText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(TextUtils.isEmpty(text) ? "" : priceSpan(text));
    }

    public static void setPriceSpan(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(TextUtils.isEmpty(text) ? "" : priceSpan(text));
    }

    /**
     * Adds one span per matching character. In "合计¥-3.50", the ¥, -, 3, ., 5 and 0 get the price
     * font, while 合计 keeps the view's font.
     */
    private static SpannableString priceSpan(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            if (PRICE_CHAR.matcher(String.valueOf(text.charAt(i))).matches()) {
                spannable.setSpan(new JDFontTypefaceSpan(), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * 设置文字，keyword（为空时整段文字）以color着色；颜色无法解析时不着色
     */
    public static void setHighlightText(TextView view, String text, String keyword, String color) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setText("");
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // An empty keyword colours the whole text. Otherwise only the first occurrence is
        // coloured, and a keyword that isn't found gives start -1, which leaves the text
        // uncoloured. For example, "省5元" with keyword "5" colours index 1 to 2.
        int start = TextUtils.isEmpty(keyword) ? 0 : text.indexOf(keyword);
        int end = TextUtils.isEmpty(keyword) ? text.length() : start + keyword.length();
        if (start >= 0 && !TextUtils.isEmpty(color)) {
            try {
                // An unparseable colour string makes Color.parseColor throw; catching it lets the
                // text still be set, uncoloured.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
            }
        }
        view.setText(spannable);
    }

    /**
     * 链接是否为订单下发的需刷新链接（包含refreshUrlList中任一项）
     */
    public static boolean isRefreshUrl(NewCurrentOrder order, String url) {
        if (order == null || TextUtils.isEmpty(url)) {
            return false;
        }
        List<String> refreshUrlList = order.refreshUrlList;
        if (refreshUrlList != null) {
            for (String refreshUrl : refreshUrlList) {
                // This is a substring match, so a refresh entry anywhere in url counts. Empty
                // entries are skipped, because contains("") would match every link.
                if (!TextUtils.isEmpty(refreshUrl) && url.contains(refreshUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 结算模块版本号（宿主应用的versionCode）
     */
    public static String getSettlementVersionCode() {
        Context context = JdSdk.getInstance().getApplicationContext();
        try {
            // Any lookup failure, such as the package not being found, yields an empty string
            // rather than an exception.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "";
        }
    }
}
