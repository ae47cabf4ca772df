/*
 * Serializable top-level reply. ShipModel and each BaseShipInfoModel row keep a reference to it.
 */
package com.jd.lib.settlement.ship.entity;

import com.jd.lib.settlement.core.payship.entity.DeliveryTimeTabTips;
import com.weltetia.common.entity.settlement.NotifyInfos;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of shipmentTypes: the shipments a vendor supports.
 */
public class ShipmentData implements Serializable {
    public String imageDomain;
    public NotifyInfos notifyInfos;
    public DeliveryTimeTabTips tabsMsgMap;
    /**
     * One entry per offered shipment type.
     */
    public List<VenderShipment> venderSupportShipmentList;
}
