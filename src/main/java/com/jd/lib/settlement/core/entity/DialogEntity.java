/*
 * Serializable holder of three strings: titleText, leftText and rightText.
 */
package com.jd.lib.settlement.core.entity;

import java.io.Serializable;

public class DialogEntity implements Serializable {
    public String titleText;
    public String leftText;
    public String rightText;
}
