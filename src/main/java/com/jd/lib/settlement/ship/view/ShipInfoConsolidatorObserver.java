/*
 * Fills the consolidator row from a ShipInfoConsolidatorModel. The name and the not-chosen message
 * are set on every update, and the freight and charge-standard block only while the model is
 * selected. A null model is ignored.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipInfoConsolidatorModel;

final class ShipInfoConsolidatorObserver implements Observer<ShipInfoConsolidatorModel> {

    final ShipInfoConsolidatorView view;

    ShipInfoConsolidatorObserver(ShipInfoConsolidatorView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable ShipInfoConsolidatorModel model) {
        if (model != null) {
            ShipViewHelper.setTextOrHide(view.shipInfoConsolidatorName, model.name);
            ShipViewHelper.setTextOrHide(view.shipInfoConsolidatorLabel, model.noChooseMsg);

            // When the model is not selected, the detail block is hidden but its texts are left as
            // they were; they are rewritten on the next selected update.
            if (model.selected) {
                view.shipInfoConsolidatorLayout.setVisibility(View.VISIBLE);
                ShipViewHelper.setTextOrHide(view.shipInfoConsolidatorChinaFreight, model.chinaFreightMsg);
                ShipViewHelper.setTextOrHide(view.shipInfoConsolidatorOverseaFreight, model.overseaFreightMsg);
                ShipViewHelper.setTextOrHide(view.shipInfoConsolidatorChargeStandard, model.chargeStandard);
            } else {
                view.shipInfoConsolidatorLayout.setVisibility(View.GONE);
            }
        }
    }
}
