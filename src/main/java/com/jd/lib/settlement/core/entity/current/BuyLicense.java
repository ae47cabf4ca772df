/*
 * Serializable holder of ten public strings and an int isDefaultSelect, which is a number rather
 * than a boolean, so it is read by comparing values.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class BuyLicense implements Serializable {
    public String protocolOuterMsg;
    public String protocolName;
    public String clickStr;
    public String clickStrColor;
    public String clickUrl;
    public String backColor;
    public int isDefaultSelect;
    public String button1Str;
    public String button2Str;
    public String protocolBottomMsg;
    public String protocolBottomColor;
}
