/*
 * Vender display data held as strings, with two Coudan objects, freshCoudan and otherCoudan.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class YunFeiCoudan implements Serializable {
    public String venderId;
    public String venderType;
    public String coudanIcon;
    public String mainMsgColor;
    public String buttonMsg;
    public String buttonMsgColor;
    public String backColor;
    /**
     * A String here, whereas YunfeiPlus keeps transparency as a float.
     */
    public String transparency;
    public String goOrderMsg;
    public String freshTabMsg;
    public String otherTabMsg;
    public Coudan freshCoudan;
    public Coudan otherCoudan;
}
