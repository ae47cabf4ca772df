/*
 * Consignee name, phone, address and region data, with each region given both as a name string and
 * an int id. Getters cover the string fields; the int ids and sendSeparate are read through the
 * public fields.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class GiftInvoiceConsigneeMap implements Serializable {
    public boolean sendSeparate;
    public String consigneeName;
    public String consigneePhone;
    public String consigneeAddress;
    public String consigneeProvince;
    /**
     * Int ids default to 0 when absent, so an absent id and an id of 0 look the same.
     */
    public int consigneeProvinceId;
    public String consigneeCity;
    public int consigneeCityId;
    public String consigneeCounty;
    public int consigneeCountyId;
    public String consigneeTown;
    public int consigneeTownId;

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public String getConsigneeCounty() {
        return consigneeCounty;
    }

    public String getConsigneeTown() {
        return consigneeTown;
    }
}
