package com.jd.lib.settlement.ship.model;

import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.weltetia.common.ui.ListDialogEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The description of a shipment; desClickType "1" opens a dialog, "2" the web page desClickUrl.
 */
public class ShipDescriptionModel implements Serializable {
    public int id;
    public CharSequence description;
    public boolean isClickable;
    public String desClickType;
    public String desClickUrl;
    public String desClickDialogTitle;
    public List<ListDialogEntity> desClickDialogContents;
    public String desClickDialogButtonText;
    public VenderShipment data;
}
