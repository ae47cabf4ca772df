/*
 * Click handler for one tab, bound at creation to its position, title view and group. A click
 * refreshes the tab view's tips for that position and moves the highlight to that title. It then
 * reports the position and group to the tab view's listener, if one is set.
 */
package com.jd.lib.settlement.payship.view;

import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.ship.model.DeliveryGroup;

final class TabClickListener implements View.OnClickListener {
    final int position;
    final TextView titleText;
    final DeliveryGroup group;
    final DeliveryTimeTabView owner;

    TabClickListener(DeliveryTimeTabView tabView, int position, TextView titleText, DeliveryGroup group) {
        this.owner = tabView;
        this.position = position;
        this.titleText = titleText;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // 更新提示
        owner.updateTips(position);

        // 更新选中状态
        owner.switchTab(titleText);
        // 选中回调
        if (owner.selectListener != null) {
            owner.selectListener.onTimeSelected(position, group);
        }
    }
}
