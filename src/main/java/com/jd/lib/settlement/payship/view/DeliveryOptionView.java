/*
 * Builds one delivery row in code: a vertical LinearLayout with a radio button titled with the
 * option name and an indented detail text below it. The owner sets the checked, enabled and detail
 * state through setters and gets row taps and detail taps through separate listeners, so it
 * decides what each tap means. The option field is package-visible so that DeliveryChoiceView can
 * match rows to options.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.lib.settlement.core.payship.entity.DeliveryInfoNew;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 一种配送方式的一行：单选按钮加一行说明（时效、自提点、门店或时间段），说明可点
 */
public class DeliveryOptionView {

    /**
     * 配送方式、送达时间段或自提点改变
     */
    public interface OnOptionChangedListener {
        void onTimeRangeChanged(List<DeliveryInfoNew.HourMap> hourMapList, List<DeliveryInfoNew.TimeRangeType> hourList, int timeType, String timeRangeType, String timeRange);

        /**
         * As DeliveryChoiceView calls it, ownerPinOrStoreId is the store id for the store method
         * or otherwise empty, and venderId can be null.
         */
        void onDeliveryChanged(int id, String ownerPinOrStoreId, String venderId);

        void onSelfPickSiteChanged(String addrId, int isPickAddress, String selfPickDate, String freeFreightSite);
    }

    final DeliveryInfoNew.ShipmentTypeDesc option;
    private final LinearLayout view;
    private final RadioButton radio;
    private final TextView detail;

    public DeliveryOptionView(Context context, DeliveryInfoNew.ShipmentTypeDesc option) {
        this.option = option;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // 12dp horizontal and 6dp vertical padding; the detail text is indented by 24dp.
        int padding = DPIUtil.dip2px(12);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        radio = new RadioButton(context);
        // The radio button is not clickable, so taps reach the row's listener and the check state
        // changes only through setChecked.
        radio.setClickable(false);
        radio.setText(option.name);
        // The starting enabled state follows availability; setEnabled can later only narrow it.
        radio.setEnabled(option.available);
        detail = new TextView(context);
        detail.setPadding(padding * 2, 0, 0, 0);
        view.addView(radio);
        view.addView(detail);
    }

    public View getView() {
        return view;
    }

    public void setChecked(boolean checked) {
        radio.setChecked(checked);
    }

    public void setDetail(String text) {
        detail.setText(text);
        // Empty text hides the detail line, so the row shows only the radio button.
        detail.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setEnabled(boolean enabled) {
        // An unavailable option stays disabled whatever is passed.
        radio.setEnabled(option.available && enabled);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void setOnDetailClickListener(View.OnClickListener listener) {
        // Setting a listener makes the detail text clickable, so taps on it go to this listener
        // rather than to the row's.
        detail.setOnClickListener(listener);
    }
}
