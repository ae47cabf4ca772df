/*
 * Tips for each delivery-time tab, keyed by the prefixes bzd, jzd and jsd. Each message has a
 * matching color string, and bzd and jzd also carry big-item variants of the message, the color
 * and the bubble image.
 */
package com.jd.lib.settlement.core.payship.entity;

import java.io.Serializable;

/**
 * 配送时间各页签的提示与气泡图（tabsMsgMap）
 */
public class DeliveryTimeTabTips implements Serializable {
    public String bzdMessage;
    public String bzdMessageColor;
    public String jzdMessage;
    public String jzdMessageColor;
    public String jsdMessage;
    public String jsdMessageColor;
    public String bzdBigItemMessage;
    public String bzdBigItemMessageColor;
    public String jzdBigItemMessage;
    public String jzdBigItemMessageColor;
    public String bzdBubbleImg;
    public String jzdBubbleImg;
    public String jsdBubbleImg;
    public String bzdBigItemBubbleImg;
    public String jzdBigItemBubbleImg;
}
