package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

/**
 * Serializable holder of a showMsg string and its msgColor string.
 */
public class ImmBuyGiftMsg implements Serializable {
    public String showMsg;
    public String msgColor;
}
