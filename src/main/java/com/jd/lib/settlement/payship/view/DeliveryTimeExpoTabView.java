/*
 * Shows delivery groups as a row of radio buttons, with a tip line and bubble images above some
 * types. render rebuilds the buttons from items, using each button's id as the item index and its
 * tag as the group. ExpoTabCheckedListener then calls updateTips and the select listener whenever
 * a button becomes checked. Bubbles are placed with indexOfType at x offsets that match the fixed
 * button width and margin.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

public final class DeliveryTimeExpoTabView extends DeliveryTimeBaseView {

    private RadioGroup tagGroup;
    TextView tipsText;
    private RelativeLayout popLayout;
    private View tabLine;

    /**
     * Update tip
     */
    final void updateTips(int currPos) {
        // With an empty or null list nothing changes, so the previous tip stays as it was.
        if (items != null && items.size() > 0) {
            String[] tipArr = getTipTexts(currPos);
            // Index 0 is the message and index 1 its color string, both from getTipTexts.
            if (!TextUtils.isEmpty(tipArr[0])) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(tipArr[0]);
                if (!TextUtils.isEmpty(tipArr[1])) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse.
                    tipsText.setTextColor(Color.parseColor(tipArr[1]));
                } else {
                    // With no color given, the shared grey resource color is used instead.
                    tipsText.setTextColor(context.getResources().getColor(com.weltetia.common.R.color.c_848689));
                }
            } else {
                tipsText.setVisibility(View.GONE);
            }
        }
    }

    public DeliveryTimeExpoTabView(Context context,
                                   List<DeliveryGroup> deliveryItems) {
        // tips is left null here; setTips must be called before render for tips and bubbles to
        // show.
        super(context, null, deliveryItems);
    }

    @Override
    protected final void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.delivery_time_expo_tab_layout, null);
        tagGroup = contentView.findViewById(R.id.delivery_time_tag_group);
        tipsText = contentView.findViewById(R.id.delivery_time_tips);
        popLayout = contentView.findViewById(R.id.delivery_time_pop_layout);
        tabLine = contentView.findViewById(R.id.delivery_time_tab_line);
    }

    public final void setTabLineVisibility(int visibility) {
        tabLine.setVisibility(visibility);
    }

    @Override
    public final void render() {

        if (items != null) {
            // Buttons are recreated on every render, so earlier buttons and their listeners are
            // dropped.
            tagGroup.removeAllViews();
            int i = 0;
            boolean hasCheck = false;
            for (DeliveryGroup deliveryItem : items) {
                JDDrawableRadioButton rbtn = (JDDrawableRadioButton) ImageUtil.inflate(context, R.layout.settlement_pay_ship_fragment_radiobutton, null);

                // Each button is 83dp by 30dp with a 10dp right margin; addBubble depends on these
                // sizes.
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DPIUtil.dip2px(83), DPIUtil.dip2px(30));
                layoutParams.rightMargin = DPIUtil.dip2px(10);
                rbtn.setLayoutParams(layoutParams);
                rbtn.setText(deliveryItem.title);
                rbtn.setTag(deliveryItem);
                // The id equals the index in items; ExpoTabCheckedListener reports it as the
                // selected index, and check(0) below relies on it.
                rbtn.setId(i);
                // The listener is attached before setChecked, so checking a selected group here
                // can already trigger updateTips and the select listener during render.
                rbtn.setOnCheckedChangeListener(new ExpoTabCheckedListener(this));
                rbtn.setChecked(deliveryItem.isSelected);
                tagGroup.addView(rbtn);
                if (deliveryItem.isSelected) {
                    hasCheck = true;
                }
                i++;
            }
            if (!hasCheck) {
                // If no group is selected, the first button is checked, and that goes through the
                // same listener.
                tagGroup.check(0);
            }

            if (popLayout != null && tips != null) {
                popLayout.removeAllViews();
                // A big-item bubble for the same type is added after the regular one at the same
                // x, so it is drawn on top when both images are set.
                addBubble(tips.bzdBubbleImg, 1);
                addBubble(tips.jzdBubbleImg, 2);
                addBubble(tips.jsdBubbleImg, 3);
                addBubble(tips.bzdBigItemBubbleImg, 1);
                addBubble(tips.jzdBigItemBubbleImg, 2);
            }
        }
    }

    private void addBubble(String bubbleImg, int deliveryType) {
        if (!TextUtils.isEmpty(bubbleImg)) {
            int i = indexOfType(deliveryType);
            if (i != -1) {
                int scrollX = 0;
                if (items != null && items.size() > 0) {
                    // x = 10dp + i*83dp + i*10dp; for example, index 2 gives 10 + 166 + 20 =
                    // 196dp, with each term rounded separately by dip2px.
                    scrollX = DPIUtil.dip2px(10) + i * DPIUtil.dip2px(83) + i * DPIUtil.dip2px(10);
                }
                View convertView = createBubbleImage(bubbleImg, scrollX);
                popLayout.addView(convertView);
            }
        }
    }
}
