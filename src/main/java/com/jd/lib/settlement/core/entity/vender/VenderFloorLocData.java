/*
 * Serializable pair of a shop's name and its address for a location floor.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;

public class VenderFloorLocData implements Serializable {
    public String locShopName;
    public String locShopAddress;
}
