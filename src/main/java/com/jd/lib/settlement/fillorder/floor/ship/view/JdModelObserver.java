/*
 * On each change of the JD view's LiveData, this observer writes the JD model's name, mid and big
 * send and install times, and description fields into the TextViews of FillOrderShipJdView through
 * ShipViewHelper and TextFormatUtils. It then calls appendModifiableDescription on the four time
 * views.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipJdModel;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;

/**
 * Observes ship JD model and refreshes view.
 */
final class JdModelObserver implements Observer<FillOrderShipJdModel> {
    final FillOrderShipJdView view;

    JdModelObserver(final FillOrderShipJdView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable final FillOrderShipJdModel model) {
        // A null model is ignored, leaving the previous values displayed.
        if (model == null) {
            return;
        }

        ShipViewHelper.setTextOrHide(view.fillOrderShipJdName, model.name);

        // The send-time views go through setHighlightedText, which takes the view's context, the
        // time value and its description text, instead of setTextOrHide.
        ShipViewHelper.setHighlightedText(view.context, view.fillOrderShipJdMidSendTime, model.midSendTime, model.midSendTimeDes);
        ShipViewHelper.setTextOrHide(view.fillOrderShipJdMidInstallTime, model.midInstallTIme);
        // setPriceText gets the same view and value immediately after setTextOrHide, so whatever
        // it sets on the view is applied after that call.
        TextFormatUtils.setPriceText(view.fillOrderShipJdMidInstallTime, model.midInstallTIme);
        ShipViewHelper.setHighlightedText(view.context, view.fillOrderShipJdBigSendTime, model.bigSendTime, model.bigSendTimeDes);
        ShipViewHelper.setTextOrHide(view.fillOrderShipJdBigInstallTime, model.bigInstallTIme);
        TextFormatUtils.setPriceText(view.fillOrderShipJdBigInstallTime, model.bigInstallTIme);

        ShipViewHelper.setTextOrHide(view.fillOrderShipJdDes, model.des);
        ShipViewHelper.setTextOrHide(view.fillOrderShipJdNameDes, model.nameDes);

        // These calls run only after every time view has been given its text for this model. The
        // order is big install, big send, mid send, then mid install.
        ShipViewHelper.appendModifiableDescription(view.fillOrderShipJdBigInstallTime);
        ShipViewHelper.appendModifiableDescription(view.fillOrderShipJdBigSendTime);
        ShipViewHelper.appendModifiableDescription(view.fillOrderShipJdMidSendTime);
        ShipViewHelper.appendModifiableDescription(view.fillOrderShipJdMidInstallTime);
    }
}
