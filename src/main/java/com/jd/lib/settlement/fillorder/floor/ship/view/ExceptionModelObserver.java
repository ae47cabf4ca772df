/*
 * Each time the exception view's LiveData changes, this observer writes the exception model's
 * three text fields into FillOrderShipExceptionView through ShipViewHelper.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipExceptionModel;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;

/**
 * Observes ship exception model and refreshes view.
 */
final class ExceptionModelObserver implements Observer<FillOrderShipExceptionModel> {
    final FillOrderShipExceptionView view;

    ExceptionModelObserver(final FillOrderShipExceptionView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable final FillOrderShipExceptionModel model) {
        // Null models are skipped, which leaves the previous text in place.
        if (model == null) {
            return;
        }

        // The fields named fillOrderShipJdDes and fillOrderShipJdNameDes are bound to the
        // exception layout's own ids in initView.
        ShipViewHelper.setTextOrHide(view.fillOrderShipJdDes, model.des);
        ShipViewHelper.setTextOrHide(view.fillOrderShipJdNameDes, model.nameDes);
        ShipViewHelper.setTextOrHide(view.fillOrderShipExceptionText, model.exceptionMsg);
    }
}
