/*
 * Builds coupon text on a SpannableBuilder. appendTag opens a tag span, and the next appendSpace
 * closes it before adding its space.
 */
package com.jd.lib.settlement.core.ui;

/**
 * 优惠券名称与使用范围：appendTag之后到appendSpace之前的文字画在标签里
 */
public final class CouponTextBuilder {

    private final SpannableBuilder builder = new SpannableBuilder();
    /**
     * True from appendTag until the next appendSpace. A second appendTag before then pushes
     * another span without popping the first one.
     */
    private boolean tagOpen;

    public CouponTextBuilder appendTag(CouponTagDrawable tag) {
        builder.pushSpan(tag.span);
        tagOpen = true;
        return this;
    }

    public CouponTextBuilder append(String text) {
        // Null text appends an empty string, so nothing is added.
        builder.append(text == null ? "" : text);
        return this;
    }

    public CouponTextBuilder appendSpace() {
        if (tagOpen) {
            builder.popSpan();
            tagOpen = false;
        }
        builder.append(" ");
        return this;
    }

    public CharSequence build() {
        return builder.build();
    }
}
