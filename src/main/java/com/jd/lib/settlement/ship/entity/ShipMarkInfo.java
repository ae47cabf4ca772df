package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A mark on a SKU image or a time row: type 1 shows markStr on backColor, type 2 dims the image.
 */
public class ShipMarkInfo implements Serializable {
    public int type;
    public String markStr;
    public String markStrColor;
    public String backColor;
    public float transparency;
}
