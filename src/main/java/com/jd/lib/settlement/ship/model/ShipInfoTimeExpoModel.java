package com.jd.lib.settlement.ship.model;

import java.util.List;

/**
 * An inline time picker row.
 */
public class ShipInfoTimeExpoModel extends BaseShipInfoModel {
    public String title;
    public List<DeliveryGroup> mTimePickerModelList;
}
