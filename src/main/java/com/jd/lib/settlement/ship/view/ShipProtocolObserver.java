/*
 * Observes protocol model changes and applies each one to ShipProtocolView's views. The
 * description and address go through ShipViewHelper, which hides a view whose value is missing.
 * The flow chart image is loaded only when a URL is present. The section's root follows isVisible.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipProtocolModel;
import com.weltetia.common.utils.JDImageUtils;

/**
 * Binds the protocol section: its text, the delivery address and the flow chart. A null model
 * changes nothing.
 */
final class ShipProtocolObserver implements Observer<ShipProtocolModel> {
    final ShipProtocolView view;

    ShipProtocolObserver(ShipProtocolView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable ShipProtocolModel model) {
        if (model != null) {
            ShipViewHelper.setSequenceOrHide(view.shipProtocolDesc, model.desText);
            ShipViewHelper.setTextOrHide(view.shipProtocolAddress, model.addressWhere);
            // A null or empty URL hides the image instead of loading nothing into it.
            if (!TextUtils.isEmpty(model.imageUrl)) {
                JDImageUtils.displayImage(model.imageUrl, view.shipProtocolImage);
                view.shipProtocolImage.setVisibility(View.VISIBLE);
            } else {
                view.shipProtocolImage.setVisibility(View.GONE);
            }
            // The root is toggled last, after its children are filled.
            view.rootView.setVisibility(model.isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
