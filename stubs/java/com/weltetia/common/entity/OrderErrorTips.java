/** Stand-in for the host app's entity of an order floor's error mark (text, text colour, background colour). */
package com.weltetia.common.entity;

import java.io.Serializable;

public class OrderErrorTips implements Serializable {
    public String markStr;
    public String markStrColor;
    public String backColor;
}
