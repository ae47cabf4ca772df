/*
 * Saved consignee name, phone, address, region, email and flag fields.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class InvoiceReceiveSaveInfo implements Serializable {
    public String consigneeName;
    public String consigneePhoneReal;
    public String consigneeAddress;
    public String consigneeProvince;
    public int consigneeProvinceId;
    public String consigneeCity;
    public int consigneeCityId;
    /**
     * The name field is spelled consigneeCountry while its id is consigneeCountyId, so any
     * name-based mapping needs each spelling exactly as written.
     */
    public String consigneeCountry;
    public int consigneeCountyId;
    public String consigneeTown;
    public int consigneeTownId;
    public String area;
    public String electroInvoiceEmail;
    public boolean mHasEmail;
    public boolean isSendSeparate;
}
