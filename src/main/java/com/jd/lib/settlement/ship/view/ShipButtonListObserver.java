/*
 * Rebuilds the shipment option buttons each time the container's view model publishes a button
 * list. For each model it inflates a radio button and sets its size, label, enabled state and
 * initial check. It then tags the button with the shipment type and adds it to the radio group. It
 * also builds a matching cover view and adds it to a separate overlay layout, so buttons and
 * covers go in the same order, one pair per model.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipButtonModel;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

final class ShipButtonListObserver implements Observer<List<ShipButtonModel>> {
    final ShipButtonContainerView shipButtonContainerView;

    ShipButtonListObserver(ShipButtonContainerView shipButtonContainerView) {
        this.shipButtonContainerView = shipButtonContainerView;
    }

    @Override
    public final void onChanged(@Nullable List<ShipButtonModel> list) {
        // A null or empty list keeps the buttons already shown instead of clearing them.
        if (list == null || list.size() == 0) {
            return;
        }

        shipButtonContainerView.mShipItemButtonGroup.removeAllViews();
        // Cover views from the previous list are removed along with their buttons.
        shipButtonContainerView.shipUncheckableCoverAndBubbleLayout.removeAllViews();

        for (ShipButtonModel model : list) {
            JDDrawableRadioButton jdDrawableRadioButton = (JDDrawableRadioButton) ImageUtil.inflate(shipButtonContainerView.mContext, R.layout.settlement_pay_ship_fragment_radiobutton, null);
            // Each button is wrap-content wide and 30dp tall, with 10dp of space to its right.
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(30.0f));

            lp.rightMargin = DPIUtil.dip2px(10.0f);
            jdDrawableRadioButton.setLayoutParams(lp);
            jdDrawableRadioButton.setText(model.name);

            if(model.available) {
                jdDrawableRadioButton.setEnabled(true);
                jdDrawableRadioButton.setClickable(true);
                // Only available models can start checked; a selected but unavailable model is
                // shown disabled and unchecked.
                if(model.selected) {
                    jdDrawableRadioButton.setChecked(true);
                }
            } else {
                jdDrawableRadioButton.setEnabled(false);
                jdDrawableRadioButton.setClickable(false);
            }
            // The button id is the model id, which the checked listener matches against the list;
            // with duplicate ids, the first model in the list wins when a selection is reported.
            jdDrawableRadioButton.setId(model.id);
            jdDrawableRadioButton.setTag(model.shipmentType);

            shipButtonContainerView.mShipItemButtonGroup.addView(jdDrawableRadioButton);

            ShipViewHelper.setRadioIcon(jdDrawableRadioButton, model.buttonIcon);

            // The cover is built from the button, its availability and its bubble data. It is
            // tagged with the whole model so the model can be read back from the cover.
            RelativeLayout relativeLayout = ShipViewHelper.createButtonCoverView(shipButtonContainerView.mContext, jdDrawableRadioButton, model.available, model.buttonBubble);

            relativeLayout.setTag(model);
            shipButtonContainerView.shipUncheckableCoverAndBubbleLayout.addView(relativeLayout);
        }
    }
}
