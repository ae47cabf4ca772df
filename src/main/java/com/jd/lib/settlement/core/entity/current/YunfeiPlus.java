/*
 * Display strings for an icon, messages, colours, a button and a url, with transparency kept as a
 * float that defaults to 0.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class YunfeiPlus implements Serializable {
    public String plusIcon;
    public String plusMsg;
    public String plusMsgColor;
    public String saveMony;
    public String saveMonyColor;
    public String buttonMsg;
    public String buttonMsgColor;
    public String backColor;
    public float transparency;
    public String plusUrl;
}
