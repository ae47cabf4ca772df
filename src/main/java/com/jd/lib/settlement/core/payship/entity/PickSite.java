/*
 * PickSiteLoader matches id against pickSiteId and copies laty and lngx into map coordinates.
 */
package com.jd.lib.settlement.core.payship.entity;

import java.io.Serializable;

/**
 * 自提点
 */
public class PickSite implements Serializable {
    public long id;
    public String name;
    public String address;
    public String phone;
    public double laty;
    public double lngx;
}
