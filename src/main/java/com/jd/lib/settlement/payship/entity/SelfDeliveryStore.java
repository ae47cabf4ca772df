/*
 * Serializable holder for the region text and the address coordinates returned with the store
 * list, plus a flag for hiding the map.
 */
package com.jd.lib.settlement.payship.entity;

import java.io.Serializable;

/**
 * 门店列表结果中的地区与收货地址坐标
 */
public class SelfDeliveryStore implements Serializable {
    public String where;
    public double latitude;
    public double longtitude;
    public boolean isMapHidden;
}
