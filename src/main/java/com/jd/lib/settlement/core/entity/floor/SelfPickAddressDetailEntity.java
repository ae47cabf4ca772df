/*
 * Holds an address detail, a contact person and a contact telephone as three strings.
 */
package com.jd.lib.settlement.core.entity.floor;

import java.io.Serializable;

public class SelfPickAddressDetailEntity implements Serializable {
    public String addressDetail;
    public String contactPerson;
    public String contactTelephone;
}
