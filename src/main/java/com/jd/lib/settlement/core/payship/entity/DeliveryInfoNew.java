/*
 * Parsed by JDJSON from the shipmentTypes answer in ShipmentApi and carried in a Bundle, which is
 * why it and its nested types are Serializable. Extending NotifyMessage gives it the notice fields
 * as well.
 */
package com.jd.lib.settlement.core.payship.entity;

import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.weltetia.common.entity.settlement.NotifyMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 配送方式（shipmentTypes）的结果：可选的配送方式、自提、京准达时间段，及页面公告
 */
public class DeliveryInfoNew extends NotifyMessage {
    public ElementNameMap elementNameMap;
    /**
     * The vender's delivery options, each with its own available and selected flags.
     */
    public List<ShipmentTypeDesc> venderSupportShipmentList;
    public SelfPickShipment selfPickShipment;
    /**
     * Time slots of the jzd range, each a HourMap with a name, a value and a selected flag.
     */
    public List<HourMap> jzdTimeRangeList;
    public List<TimeRangeType> supportTimeRangTypeList;

    /**
     * Returns the same object as the selfPickShipment field.
     */
    public SelfPickShipment getSelfShipment() {
        return selfPickShipment;
    }

    /**
     * 一种配送方式；type 8 为商家门店自送
     */
    public static class ShipmentTypeDesc implements Serializable {
        public int id;
        public int type;
        public String name;
        public boolean available;
        public boolean selected;
        public String unAvailableToast;
        public String promiseDate;
    }

    public static class ShipmentTypeDescClickMsg implements Serializable {
    }

    /**
     * 一个可选的送达时间段
     */
    public static class HourMap implements Serializable {
        public String name;
        public String value;
        public boolean selected;
    }

    public static class TimeRangeType implements Serializable {
        public String type;
        public String name;
        public boolean selected;
    }

    public static class BigItemPromise implements Serializable {
    }
}
