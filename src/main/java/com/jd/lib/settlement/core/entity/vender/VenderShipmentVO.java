/*
 * Serializable shipment choice of a vendor: name, type and promise fields, date texts for big and
 * mid-small items, and flags for shipment types and selected time. Two nested serializable records
 * group the combine-promise switches and the consolidator shipment choice with its name. Every
 * field is public and filled from outside; no method checks that the flags agree with each other.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;

public class VenderShipmentVO implements Serializable {
    public String name;
    public int type;
    public int promiseType;
    public int bigPromiseType;
    public String promiseTagType;
    public String bigItemShipDate;
    public String midSmallDate;
    public boolean isBigAndMid;
    public boolean isSupportShipmentTypes;
    public boolean hasSelectedTime;
    public CombinePromiseMap combinePromiseMap;
    public ConsolidatorShipmentMap consolidatorShipmentMap;

    public static class CombinePromiseMap implements Serializable {
        public boolean isSupportCombine;
        public boolean isSupportCombineTag;
        public boolean combineSwitch;
        public boolean isSupportDays;
    }

    public static class ConsolidatorShipmentMap implements Serializable {
        public boolean isSelectConsolidatorShipment;
        public String consolidatorShipmentName;
    }
}
