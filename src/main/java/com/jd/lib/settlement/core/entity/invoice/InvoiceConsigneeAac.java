/*
 * Consignee record with a name, two phone strings, an address and four region levels, each level a
 * name plus an int id, and an area split text.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class InvoiceConsigneeAac implements Serializable {
    public String consigneeName;
    public String consigneePhone;
    public String consigneePhoneReal;
    public String consigneeAddress;
    public String consigneeProvince;
    public int consigneeProvinceId;
    public String consigneeCity;
    public int consigneeCityId;
    public String consigneeCounty;
    public int consigneeCountyId;
    public String consigneeTown;
    public int consigneeTownId;
    public String areaSplitText;
}
