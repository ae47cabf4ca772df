package com.jd.lib.settlement.receipt.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the service page shows: the response's warranty and home-service parts and its first gift
 * box.
 */
public class ServiceData implements Serializable {
    public String yanBaoSkuId;
    public List<ServiceBrand> brands;
    public String homeServiceSkuId;
    public List<HomeServiceGroup> hoemServiceGroups;
    public String giftSkuId;
    public String giftTitle;
    public String giftIcon;
    public GiftBox giftBox;
}
