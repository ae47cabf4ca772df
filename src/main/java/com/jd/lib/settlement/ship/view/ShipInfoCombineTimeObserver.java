/*
 * Renders a ShipInfoCombineTimeModel onto the combine-time row. It sets row and divider
 * visibility, title and time text, an optional colored label beside the time, and whether the row
 * can be tapped. A null model is skipped, so the row keeps its last state.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.core.utils.ColorUtil;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipInfoCombineTimeModel;

final class ShipInfoCombineTimeObserver implements Observer<ShipInfoCombineTimeModel> {

    final ShipInfoCombineTimeView view;

    ShipInfoCombineTimeObserver(ShipInfoCombineTimeView view) {
        this.view = view;
    }


    @Override
    public void onChanged(@Nullable ShipInfoCombineTimeModel model) {
        if (model != null) {
            if (model.isVisible) {
                view.rootView.setVisibility(View.VISIBLE);
            } else {
                view.rootView.setVisibility(View.GONE);
            }


            if (model.isLineVisible) {
                view.shipInfoCombineTimeLine.setVisibility(View.VISIBLE);
            } else {
                view.shipInfoCombineTimeLine.setVisibility(View.GONE);
            }


            ShipViewHelper.setTextOrHide(view.shipInfoCombineTimeTitle, model.title);
            ShipViewHelper.setTextOrHide(view.shipInfoCombineTimeContent, model.time);

            TextView labelView = view.shipInfoCombineTimeContentLabel;
            String timeLabel = model.timeLabel;
            String timeLabelColor = model.timeLabelColor;
            // The label view may be absent from the layout, so it is only touched when non-null.
            // An empty label hides it, and a label with no color keeps the color it already had.
            if (labelView != null) {
                if (!TextUtils.isEmpty(timeLabel)) {
                    labelView.setText(timeLabel);
                    // only colors given in "#..." form are applied; one that does not parse keeps
                    // the current color
                    if (!TextUtils.isEmpty(timeLabelColor) && timeLabelColor.startsWith("#")) {
                        labelView.setTextColor(ColorUtil.parseColor(timeLabelColor, labelView.getCurrentTextColor()));
                    }
                    labelView.setVisibility(View.VISIBLE);
                } else {
                    labelView.setVisibility(View.GONE);
                }
            }

            // A non-clickable row is disabled and loses its arrow, so taps on rootView no longer
            // produce clicks for its listener.
            if (model.isClickable) {
                view.rootView.setEnabled(true);
                view.shipInfoCombineTimeArrow.setVisibility(View.VISIBLE);
            } else {
                view.rootView.setEnabled(false);
                view.shipInfoCombineTimeArrow.setVisibility(View.GONE);
            }
        }
    }
}
