package com.jd.lib.settlement.receipt.model;

import java.io.Serializable;

/**
 * One home-installation service of a group (homeServiceInfo.homeServiceGroups[].serviceList[]).
 */
public class ServiceItemModel implements Serializable {
    public String id;
    public String name;
    public String price;
    public String desc;
    public boolean isSelected;
}
