/*
 * Renders a ShipInfoTimeModel on the time row: row and divider visibility, title, label, time and
 * tip texts, and whether the row can be tapped. A null model leaves the row unchanged.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipInfoTimeModel;

final class ShipInfoTimeObserver implements Observer<ShipInfoTimeModel> {

    final ShipInfoTimeView view;

    ShipInfoTimeObserver(ShipInfoTimeView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable ShipInfoTimeModel model) {
        if (model != null) {
            if (model.isVisible) {
                view.rootView.setVisibility(View.VISIBLE);
            } else {
                view.rootView.setVisibility(View.GONE);
            }


            if (model.isLineVisible) {
                view.shipInfoPickLine.setVisibility(View.VISIBLE);
            } else {
                view.shipInfoPickLine.setVisibility(View.GONE);
            }


            ShipViewHelper.setTextOrHide(view.shipInfoTimeTitle, model.title);
            ShipViewHelper.setTextOrHide(view.shipInfoTimeLabel, model.label);
            ShipViewHelper.setTextOrHide(view.shipInfoTimeContent, model.time);
            ShipViewHelper.setTextOrHide(view.shipInfoTimeTip, model.tip);


            // This step decides the tip's final visibility whatever setTextOrHide did above. A
            // clickable row shows the tip view and arrow, and a non-clickable one hides both and
            // is disabled so taps do not reach its listener.
            if (model.isClickable) {
                view.rootView.setEnabled(true);
                view.shipInfoTimeTip.setVisibility(View.VISIBLE);
                view.shipInfoTimeArrow.setVisibility(View.VISIBLE);
            } else {
                view.rootView.setEnabled(false);
                view.shipInfoTimeTip.setVisibility(View.GONE);
                view.shipInfoTimeArrow.setVisibility(View.GONE);
            }
        }
    }
}
