/*
 * Plain serializable data for one consolidator warehouse, including SKUs it cannot take.
 */
package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A consolidator warehouse.
 */
public class ConsolidatorData implements Serializable {
    public long id;
    public String name;
    public String appLogoUrl;
    public String detailAddr;
    public String chargeStandard;
    public boolean selected;
    /**
     * SKU images this warehouse does not support.
     */
    public List<ShowSkuItem> unsupportSkuMap;
}
