package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * One install date offered for a delivery day.
 */
public class InstallDate implements Serializable {
    public String name;
    public String value;
    public boolean selected;
}
