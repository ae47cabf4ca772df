/*
 * Radio button for a delivery option that holds an availability flag and a tip string;
 * markUnavailable clears the flag and greys the button, and no method here sets the flag back to
 * true.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jd.lib.settlement.R;
import com.weltetia.common.ui.JDDrawableRadioButton;

/**
 * 用于配送方式选择的单选按钮
 */
public class SelectDeliveryRadioButton extends JDDrawableRadioButton {

    /**
     * 按钮可用性
     */
    private boolean available = true;
    /**
     * 提醒
     */
    private String deliveryTip = "";

    /**
     * Only the layout-inflation constructor exists, so the button is built from XML attributes.
     */
    public SelectDeliveryRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 标注为不可用按钮
     */
    public final void markUnavailable() {
        available = false;
        setBackgroundResource(com.weltetia.common.R.drawable.button_g_03);
        setTextColor(getContext().getResources().getColor(R.color.fill_order_c8c8c9));
    }

    /**
     * 按钮是否可用
     */
    public final boolean isAvailable() {
        return available;
    }

    /**
     * 设置提醒
     */
    public final void setDeliveryTip(String deliveryTip) {
        // Stored as given, so passing null makes getDeliveryTip return null rather than the empty
        // default.
        this.deliveryTip = deliveryTip;
    }

    /**
     * 获取提醒
     */
    public final String getDeliveryTip() {
        return deliveryTip;
    }

}
