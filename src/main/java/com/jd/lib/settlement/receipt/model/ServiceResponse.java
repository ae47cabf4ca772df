package com.jd.lib.settlement.receipt.model;

import java.io.Serializable;
import java.util.List;

/**
 * The getServerService answer: warranty brands, home-service groups and gift boxes with the sku
 * each part belongs to.
 */
public class ServiceResponse implements Serializable {
    public String yanBaoSkuId;
    public List<ServiceBrand> brands;
    public String homeServiceSkuId;
    public List<HomeServiceGroup> hoemServiceGroups;
    public String giftSkuId;
    public String giftTitle;
    public String giftIcon;
    public List<GiftBox> giftBoxList;
}
