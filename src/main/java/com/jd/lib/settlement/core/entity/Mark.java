/*
 * Serializable holder of an int type and a nested Style, whose fields are backColor, markStr,
 * markStrColor and a float transparency.
 */
package com.jd.lib.settlement.core.entity;

import java.io.Serializable;

public class Mark implements Serializable {
    public int type;
    public Style style;

    public static class Style implements Serializable {
        public String backColor;
        public String markStr;
        public String markStrColor;
        public float transparency;
    }
}
