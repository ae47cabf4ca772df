/*
 * Maps one vender's shipment and its texts onto a FillOrderShipRootModel with exactly one part
 * set, which the ship floor observer then shows. The checks run in a fixed order: an exception
 * message wins over everything, then a selected consolidator, then the two pickup types, with
 * delivery as the fallback. The builder keeps no state, and every call starts a fresh root.
 */
package com.jd.lib.settlement.fillorder.floor.helper;

import android.text.TextUtils;

import com.jd.lib.settlement.core.entity.vender.VenderShipmentVO;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipConsolidatorModel;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipExceptionModel;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipJdModel;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipRootModel;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipSelfModel;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipVenderSelfModel;

/**
 * Turns a vender's chosen shipment into what its ship floor shows: the exception when the order
 * names one, else the consolidator, the JD site pickup (type 6), the store pickup (type 8) or the
 * delivery with its mid/small and big item dates.
 */
public final class ShipRootModelBuilder {
    /**
     * Shipment type codes for JD site pickup and store pickup; any other type goes to the delivery
     * part.
     */
    static final int TYPE_SELF_PICK = 6;
    static final int TYPE_VENDER_PICK = 8;
    private static final ShipRootModelBuilder INSTANCE = new ShipRootModelBuilder();

    private ShipRootModelBuilder() {
    }

    public static ShipRootModelBuilder getInstance() {
        return INSTANCE;
    }

    /** Null when the vender has no shipment. */
    public FillOrderShipRootModel buildShipRootModel(VenderShipmentVO shipment, String nameDes, String exceptionMsg, String title) {
        if (shipment == null) {
            return null;
        }
        FillOrderShipRootModel root = new FillOrderShipRootModel();
        // Any non-empty exceptionMsg wins even when the shipment has a consolidator or a pickup
        // type; only the title, name and message are kept, and no shipment field is used.
        if (!TextUtils.isEmpty(exceptionMsg)) {
            FillOrderShipExceptionModel model = new FillOrderShipExceptionModel();
            model.des = title;
            model.nameDes = nameDes;
            model.exceptionMsg = exceptionMsg;
            root.exceptionModel = model;
        } else if (shipment.consolidatorShipmentMap != null && shipment.consolidatorShipmentMap.isSelectConsolidatorShipment) {
            FillOrderShipConsolidatorModel model = new FillOrderShipConsolidatorModel();
            model.des = title;
            model.nameDes = nameDes;
            model.consolidatorName = shipment.name;
            model.consolidatorShipName = shipment.consolidatorShipmentMap.consolidatorShipmentName;
            model.message = shipment.midSmallDate;
            root.consolidatorModel = model;
        } else if (shipment.type == TYPE_SELF_PICK) {
            FillOrderShipSelfModel model = new FillOrderShipSelfModel();
            model.des = title;
            model.nameDes = nameDes;
            model.pickSite = shipment.name;
            model.pickDate = shipment.midSmallDate;
            root.selfModel = model;
        } else if (shipment.type == TYPE_VENDER_PICK) {
            FillOrderShipVenderSelfModel model = new FillOrderShipVenderSelfModel();
            model.des = title;
            model.nameDes = nameDes;
            model.pickSite = shipment.name;
            model.pickDate = shipment.midSmallDate;
            root.venderSelfModel = model;
        } else {
            FillOrderShipJdModel model = new FillOrderShipJdModel();
            model.des = title;
            model.nameDes = nameDes;
            model.name = shipment.name;
            model.midSendTime = shipment.midSmallDate;
            model.bigSendTime = shipment.bigItemShipDate;
            root.jdModel = model;
        }
        return root;
    }
}
