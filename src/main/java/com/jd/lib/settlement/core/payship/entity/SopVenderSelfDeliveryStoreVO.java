/*
 * Serializable store entry for vender self-delivery, with location, region ids, stock state and
 * distance text.
 */
package com.jd.lib.settlement.core.payship.entity;

import java.io.Serializable;

/**
 * 商家门店自送的门店
 */
public class SopVenderSelfDeliveryStoreVO implements Serializable {
    public long storeId;
    public String name;
    public String storeAddress;
    public String businessHours;
    public String distance;
    /**
     * 1 为距离最近的门店
     */
    public int recentlyMark;
    /**
     * 1 有货，0 无货
     */
    public int stockStatus;
    /**
     * Text for the stock state, kept alongside the numeric stockStatus.
     */
    public String stockStatusMsg;
    public double latitude;
    public double longitude;
    /**
     * Region ids, from province down to town.
     */
    public int idProvince;
    public int idCity;
    public int idArea;
    public int idTown;
    public String where;
    /**
     * 列表行的布局id，0 为普通门店行
     */
    public transient int itemType;
}
