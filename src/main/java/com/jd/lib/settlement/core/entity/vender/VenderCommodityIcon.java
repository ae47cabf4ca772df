/*
 * Serializable icon label holding its message text, outline and background colors, and a unified
 * control code with its message.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;

public class VenderCommodityIcon implements Serializable {
    public String iconMsg;
    public String outLineColor;
    public String backGroundColor;
    public String unifiedControlCode;
    public String unifiedControlMsg;
}
