/*
 * Applies a Mark to a product image's tag view, no-stock view and image. Every call first hides
 * both views and restores full image opacity. Then type 2 shows the no-stock view over a
 * half-transparent image, and type 1 shows a styled text tag. showMark and showPlainMark differ
 * only in the tag's corner radius.
 */
package com.jd.lib.settlement.core.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.core.entity.Mark;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 商品图上的标：type 1 显示文字标，type 2 无货（图片半透明并显示无货图）
 */
public final class MarkViewHelper {

    private static final MarkViewHelper INSTANCE = new MarkViewHelper();

    public static MarkViewHelper getInstance() {
        return INSTANCE;
    }

    private MarkViewHelper() {
    }

    /**
     * 文字标为3dp圆角背景
     */
    public static void showMark(Mark mark, TextView tagView, View noStockView, View imageView) {
        show(mark, tagView, noStockView, imageView, DPIUtil.dip2px(3f));
    }

    /**
     * 文字标为直角背景
     */
    public static void showPlainMark(Mark mark, TextView tagView, View noStockView, View imageView) {
        show(mark, tagView, noStockView, imageView, 0);
    }

    private static void show(Mark mark, TextView tagView, View noStockView, View imageView, float radius) {
        // Resetting first means a view reused for a product with no mark, or a null one, ends up
        // with no tag and an opaque image.
        if (tagView != null) {
            tagView.setVisibility(View.GONE);
        }
        if (noStockView != null) {
            noStockView.setVisibility(View.GONE);
        }
        if (imageView != null) {
            imageView.setAlpha(1f);
        }
        if (mark == null) {
            return;
        }
        if (mark.type == 2) {
            if (noStockView != null) {
                noStockView.setVisibility(View.VISIBLE);
            }
            if (imageView != null) {
                imageView.setAlpha(0.5f);
            }
        } else if (mark.type == 1 && tagView != null && mark.style != null && !TextUtils.isEmpty(mark.style.markStr)) {
            tagView.setText(mark.style.markStr);
            tagView.setAlpha(mark.style.transparency);
            tagView.setTextColor(ColorUtil.parseColor(mark.style.markStrColor, tagView.getCurrentTextColor()));
            // Without a backColor, the tag keeps whatever background it already had.
            if (!TextUtils.isEmpty(mark.style.backColor)) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(ColorUtil.parseColor(mark.style.backColor, Color.TRANSPARENT));
                background.setCornerRadius(radius);
                tagView.setBackgroundDrawable(background);
            }
            tagView.setVisibility(View.VISIBLE);
        }
    }
}
