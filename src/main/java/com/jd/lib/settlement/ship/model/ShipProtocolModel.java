package com.jd.lib.settlement.ship.model;

import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.weltetia.common.ui.ListDialogEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The protocol of a shipment: its text, the delivery address and the flow chart; desClickType 1
 * opens a dialog, 2 the web page desClickUrl.
 */
public class ShipProtocolModel implements Serializable {
    public int id;
    public int shipmentType;
    public boolean isVisible;
    public String addressWhere;
    public String imageUrl;
    public CharSequence desText;
    public boolean desClickable;
    public int desClickType;
    public String desClickUrl;
    public String desClickDialogTitle;
    public List<ListDialogEntity> desClickDialogContents;
    public String desClickDialogButtonText;
    public VenderShipment.ProtocolInfo data;
}
