/*
 * Applies each ShipInfoCombineModel emitted by LiveData to the combine row: title and content
 * text, check-box state, divider and row visibility. It then reports that visibility back to the
 * view model. A null model is ignored and leaves the row unchanged.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipInfoCombineModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoCombineViewModel;

final class ShipInfoCombineObserver implements Observer<ShipInfoCombineModel> {

    final ShipInfoCombineView view;

    ShipInfoCombineObserver(ShipInfoCombineView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable ShipInfoCombineModel model) {

        if (model != null) {

            ShipViewHelper.setTextOrHide(view.shipInfoCombineTitle, model.title);
            ShipViewHelper.setTextOrHide(view.shipInfoCombineContent, model.conent);
            view.shipInfoCombineCheckBox.setChecked(model.isOpen);



            if (model.isLineVisible) {
                view.shipInfoCombineLine.setVisibility(View.VISIBLE);
            } else {
                view.shipInfoCombineLine.setVisibility(View.GONE);
            }

            // The view model is told the visibility only after it is applied, so it hears about
            // hidden rows as well as shown ones.
            if (model.isVisible) {
                view.rootView.setVisibility(View.VISIBLE);
            } else {
                view.rootView.setVisibility(View.GONE);
            }

            ((ShipInfoCombineViewModel)view.getViewModel()).notifyShowState(model.isVisible);

        }
    }
}
