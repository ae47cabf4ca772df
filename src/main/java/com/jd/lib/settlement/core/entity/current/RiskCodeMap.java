/*
 * Text for a risk prompt: a message, two button labels and a jump address.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class RiskCodeMap implements Serializable {
    public String showMsg;
    public String buttonMsg1;
    public String buttonMsg2;
    public String jumpUrl;
}
