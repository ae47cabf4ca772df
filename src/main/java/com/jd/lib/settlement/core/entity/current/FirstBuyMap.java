/*
 * Serializable holder of an int type and five strings: icon, mainMsg, mainMsgColor, redMsg and
 * backColor.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class FirstBuyMap implements Serializable {
    public int type;
    public String icon;
    public String mainMsg;
    public String mainMsgColor;
    public String redMsg;
    public String backColor;
}
