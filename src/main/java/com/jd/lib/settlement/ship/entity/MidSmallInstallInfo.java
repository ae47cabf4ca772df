package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A chosen mid/small item install date of shipment id.
 */
public class MidSmallInstallInfo implements Serializable {
    public int id;
    public String midSmallInstallDate;
}
