/*
 * A checkable row for one delivery time, made of a title, an optional subtext, a hidden radio
 * button, top and bottom lines, and a thin divider on the right. The radio button holds the
 * checked state. setChecked updates it and then calls applyCheckedStyle, which restyles the row
 * according to style. Style 1 changes the background, the title weight, the lines and the divider
 * with the state, while styles 2 and 3 swap a background drawable and the text colors.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.sdk.utils.DPIUtil;

public final class DeliveryTimeTextItemView extends FrameLayout implements
        Checkable {

    private TextView titleText;
    private TextView subText;
    private RadioButton radio;

    /**
     * Only 1, 2 and 3 change the look; any other value makes applyCheckedStyle a no-op and keeps
     * the divider hidden.
     */
    private int style = 2;
    private RelativeLayout contentLayout;
    private View topLine;
    private View bottomLine;
    private View itemLayout;
    /**
     * Divider line(vertical)
     */
    private View dividerView;
    /**
     * Only applyCheckedStyle reads it, so it has to be set before setChecked to take effect.
     */
    private int firstIndex; // 0 keeps the top line hidden

    public DeliveryTimeTextItemView(Context context,
            int style) {
        super(context);
        View.inflate(context, R.layout.fill_order_delivery_time_text, this);
        contentLayout = (RelativeLayout) findViewById(R.id.delivery_time_layout);
        titleText = (TextView) findViewById(R.id.delivery_time_text);
        subText = (TextView) findViewById(R.id.delivery_time_sub);
        radio = (RadioButton) findViewById(R.id.delivery_time_radio);
        topLine = findViewById(R.id.delivery_top_line);
        bottomLine = findViewById(R.id.delivery_bottom_line);
        itemLayout = findViewById(R.id.delivery_time_layout);

        // Added after the inflated layout, 0.5dp wide on the right edge, so it is drawn above that
        // layout.
        dividerView = new View(context);
        dividerView.setBackgroundResource(com.weltetia.common.R.color.c_F6F6F6);
        LayoutParams dividerViewParams = new LayoutParams(DPIUtil.dip2px(0.5f), LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        addView(dividerView, dividerViewParams);

        // Must be set before updateDividerVisibility reads it on the next line.
        this.style = style;
        updateDividerVisibility();
    }

    public final void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public final void updateDividerVisibility() {
        if (style == 1) {
            // Uses the radio's current state rather than a parameter, so the divider follows
            // whatever the radio holds.
            dividerView.setVisibility(isChecked() ? View.GONE : View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }

    public final void hideTopLine() {
        topLine.setVisibility(View.GONE);
    }

    public final void setTitle(String title) {
        titleText.setText(title);
    }

    public final void setSubText(String text) {
        // Null and empty text both hide the subtext and store an empty string.
        subText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        subText.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        radio.setOnCheckedChangeListener(listener);
    }

    @Override
    public final void setChecked(boolean checked) {
        // The radio is updated first, so the updateDividerVisibility call reached through
        // applyCheckedStyle sees the new state.
        radio.setChecked(checked);
        applyCheckedStyle(checked);
    }

    @Override
    public final boolean isChecked() {
        return radio.isChecked();
    }

    @Override
    public final void toggle() {
        // Flips only the radio; the row's style is not reapplied here.
        radio.toggle();
    }

    public final void applyCheckedStyle(boolean checked) {
        switch (style) {
            case 1:
                titleText
                        .setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                titleText.setTextColor(Color.parseColor("#2E2D2D"));
                subText.setTextColor(checked ? Color.parseColor("#2E2D2D")
                        : Color.parseColor("#848484"));
                // Top line is hidden when firstIndex is 0, and otherwise shown only while checked.
                topLine.setVisibility(firstIndex == 0 ? View.GONE
                        : (checked ? View.VISIBLE : View.GONE));
                // Reads isChecked(), so calling this method directly with a value that differs
                // from the radio leaves the divider following the radio.
                updateDividerVisibility();
                bottomLine.setVisibility(checked ? View.VISIBLE : View.GONE);
                radio.setVisibility(View.GONE);
                // Unchecked rows use the same color resource as the divider, and checked rows are
                // white.
                itemLayout.setBackgroundColor(checked ? Color.WHITE : getResources().getColor(com.weltetia.common.R.color.c_F6F6F6));
                break;
            case 2:
            case 3:
                contentLayout
                        .setBackgroundResource(checked ? R.drawable.order_delivery_time_pick_item_bg_selected :
                                R.drawable.order_delivery_time_pick_item_bg_normal);
                titleText.setTextColor(checked ? Color.parseColor("#F0250F") : Color.parseColor("#2E2D2D"));
                // Applied on every restyle, after the color is set.
                PriceTextStyler.applyStyle(titleText);
                subText.setTextColor(checked ? Color.parseColor("#F0250F") : Color.parseColor("#848484"));
                radio.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
