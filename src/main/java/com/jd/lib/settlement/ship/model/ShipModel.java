package com.jd.lib.settlement.ship.model;

import com.jd.lib.settlement.ship.entity.ShipmentData;
import com.weltetia.common.entity.settlement.NotifyInfos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * State of the ship page: the view tree's model, the notices, and per shipment id whether a time
 * is chosen, plus the protocol, store and consolidator checks.
 */
public class ShipModel implements Serializable {
    public ShipRootModel shipRootModel;
    public NotifyInfos notifyInfos;
    public Map<Integer, Boolean> selectedTimeMap = new HashMap<>();
    public boolean isCarProtocolChecked;
    public boolean isVenderPickChecked;
    public boolean isConsolidatorProtocolChecked;
    public boolean isConsolidatorChecked;
    public ShipmentData data;
}
