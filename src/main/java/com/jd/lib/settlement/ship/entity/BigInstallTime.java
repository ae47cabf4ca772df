package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A chosen big item install date of shipment id.
 */
public class BigInstallTime implements Serializable {
    public int id;
    public String bigItemInstallDate;
}
