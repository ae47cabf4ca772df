/*
 * Opens the warehouse picker for a consolidator shipment and applies the chosen warehouse to the
 * row. onClick looks up the shipment by the row's id, puts its SKU list in the intent and starts
 * the picker. The choice comes back later as an update event, which marks the row selected, sets
 * its name and forwards the warehouse to ShipViewModel under the time-changed action.
 */
package com.jd.lib.settlement.ship.viewmodel;

import android.content.Intent;
import android.os.Bundle;

import com.jd.lib.settlement.ship.activity.SelectConsolidatorActivity;
import com.jd.lib.settlement.ship.binding.ShipTimeHelper;
import com.jd.lib.settlement.ship.entity.ConsolidatorData;
import com.jd.lib.settlement.ship.entity.ConsolidatorEvent;
import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.jd.lib.settlement.ship.model.ShipInfoConsolidatorModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.util.ArrayList;

/**
 * The consolidator row (type 9). A tap opens the warehouse list (request 112, which the fill-order
 * page hands back to the ship page as 3000); the chosen warehouse is saved, and ShipViewModel then
 * returns the shipment at once.
 */
public class ShipInfoConsolidatorViewModel extends BaseShipViewModel<ShipInfoConsolidatorModel> {

    public ShipInfoConsolidatorViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipInfoConsolidatorViewModelAction";
    }

    public void onClick() {
        ShipInfoConsolidatorModel model = data.getValue();
        BaseActivity activity = getThisActivity();
        if (model == null || activity == null) {
            return;
        }
        // The picker does not open if the shipment, its consolidator part or its SKU list is
        // missing or empty, so a tap on such a row does nothing.
        VenderShipment venderShipment = ShipTimeHelper.getInstance().findVenderShipmentById(model.data, model.id);
        if (venderShipment != null && venderShipment.consolidatorShipment != null
                && venderShipment.consolidatorShipment.consolidatorSkuVOList != null
                && !venderShipment.consolidatorShipment.consolidatorSkuVOList.isEmpty()) {
            Bundle bundle = new Bundle();
            // The list is copied into an ArrayList so the extra is a Serializable list whatever
            // List type the shipment holds.
            bundle.putSerializable("CONSOLIDATOR_DATA", new ArrayList<>(venderShipment.consolidatorShipment.consolidatorSkuVOList));
            Intent intent = new Intent(activity, SelectConsolidatorActivity.class);
            intent.putExtra("data", bundle);
            activity.startActivityForResult(intent, 112);
        }
    }

    @Override
    public void onEvent(String action, Object event) {
        super.onEvent(action, event);
        // This is ignored until a model is set. No id is compared, so every view model receiving
        // this action applies the warehouse to its own row.
        if ("shipInfoConsolidatorUpdateViewModelAction".equals(action) && event instanceof ConsolidatorData && data.getValue() != null) {
            ShipInfoConsolidatorModel model = data.getValue();
            ConsolidatorData consolidator = (ConsolidatorData) event;
            // The row is updated and rebound before ShipViewModel is told. The posted event pairs
            // the row id with the warehouse data.
            model.selected = true;
            model.name = consolidator.name;
            data.setValue(model);
            ConsolidatorEvent consolidatorEvent = new ConsolidatorEvent();
            consolidatorEvent.id = model.id;
            consolidatorEvent.shipmentConsolidatorSkuData = consolidator;
            SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipTimeChangedEventAction", consolidatorEvent);
        }
    }
}
