/*
 * Serializable record of one vendor in an order: its id, name, icon, self-vendor, remark and
 * bargain fields, plus references to its SKU section, shipment, packaging, freight risk,
 * atmosphere and gift message objects. It carries no logic, so every part stays null until
 * something outside fills it.
 */
package com.jd.lib.settlement.core.entity.vender;

import com.jd.lib.settlement.core.entity.current.AtmosphereVO;
import com.jd.lib.settlement.core.entity.current.ImmBuyGiftMsg;
import com.jd.lib.settlement.core.entity.current.VenderPackagingInfo;

import java.io.Serializable;

public class VenderData implements Serializable {
    public String venderID;
    public String venderName;
    public String venderIcon;
    public boolean isSelfVender;
    public boolean needRemark;
    public String bargain;
    public VenderSKUVO venderSKUVO;
    public VenderShipmentVO venderShipmentVO;
    public VenderPackagingInfo venderPackagingInfo;
    public VenderFreightRisk venderFreightRisk;
    public AtmosphereVO venderAtmosphereVO;
    public ImmBuyGiftMsg venderImmBuyGiftMsg;
}
