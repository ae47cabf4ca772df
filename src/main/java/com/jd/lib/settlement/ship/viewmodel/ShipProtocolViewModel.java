package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.ship.model.ShipProtocolModel;

/**
 * Holds a shipment's protocol. A tap on a clickable protocol text opens its dialog (type 1) or its
 * web page (type 2).
 */
public class ShipProtocolViewModel extends BaseShipViewModel<ShipProtocolModel> {

    public ShipProtocolViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipProtocolViewModelAction";
    }

    public void onProtocolClick() {
        ShipProtocolModel model = data.getValue();
        if (model != null && model.desClickable) {
            ShipDescriptionViewModel.openClick(getThisActivity(), model.desClickType, model.desClickUrl,
                    model.desClickDialogTitle, model.desClickDialogContents, model.desClickDialogButtonText);
        }
    }
}
