/*
 * Keeps the bottom protocol box's checked state in the section model and reports each change to
 * ShipViewModel over the page's event bus, using an action name chosen by shipment type. It also
 * shows the protocol rule text in a dialog on request. Both handlers read data first, so they do
 * nothing until a model has been set.
 */
package com.jd.lib.settlement.ship.viewmodel;

import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipBottomProtocolModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.sdk.aac.util.SyncEventBus;

/**
 * Holds the protocol check box of a car delivery (type 5) or consolidator (type 10) shipment and
 * reports its state to ShipViewModel, which checkValid reads.
 */
public class ShipBottomProtocolViewModel extends BaseShipViewModel<ShipBottomProtocolModel> {

    public ShipBottomProtocolViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipBottomProtocolViewModelAction";
    }

    /**
     * The state is written into the model before posting, so a later rebind shows it. A shipment
     * type other than 5 or 10 keeps the state but posts nothing.
     */
    public void onAgreeCheck(boolean checked) {
        ShipBottomProtocolModel model = data.getValue();
        if (model == null) {
            return;
        }
        model.isChecked = checked;
        if (model.shipmentType == 5) {
            SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelCarProtocolCheckChangedEventAction", checked);
        } else if (model.shipmentType == 10) {
            SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelConsolidatorProtocolCheckChangedEventAction", checked);
        }
    }

    /**
     * Shows the protocol rules.
     */
    public void onAgreementDealClick() {
        ShipBottomProtocolModel model = data.getValue();
        BaseActivity activity = getThisActivity();
        // Rule text is required, so a model without rules never opens an empty dialog. The dialog
        // is titled with agreeDealText, and its only button uses the fixed acknowledgment string.
        if (model != null && activity != null && !TextUtils.isEmpty(model.agreementRuleText)) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(activity, model.agreeDealText,
                    model.agreementRuleText, activity.getString(R.string.settlement_public_i_know));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
