/*
 * Serializable freight insurance option of a vendor: type, insurance type and fee, selection
 * state, and description text with its color and money.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;

public class VenderFreightRisk implements Serializable {
    public String venderId;
    public int type;
    public int insuranceType;
    public String insuranceFee;
    public boolean selected;
    public String description;
    public String descriptionColor;
    public String descriptionMoney;
}
