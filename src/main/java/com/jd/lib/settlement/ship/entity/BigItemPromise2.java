package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Delivery promises of the big items of a shipment, with install dates per delivery day.
 */
public class BigItemPromise2 implements Serializable {
    public BigItemPromise bigItemBZD;
    public BigItemPromise bigItemJZD;
    public CarriagePromise bigItemJSD;
    public int bigItemOffset;
    public List<List<InstallDate>> bigItemInstallDatesList;
    public List<List<InstallDate>> bigItemJzdInstallDatesList;
    public List<List<InstallDate>> bigItemJsdInstallDatesList;
}
