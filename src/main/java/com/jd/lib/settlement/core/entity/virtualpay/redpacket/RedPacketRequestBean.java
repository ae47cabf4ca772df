/*
 * Serializable red packet request values: flags for the kind of purchase, such as presale,
 * international, gift or regular buying, plus the transferJson and addTransferJson strings.
 */
package com.jd.lib.settlement.core.entity.virtualpay.redpacket;

import java.io.Serializable;

public class RedPacketRequestBean implements Serializable {
    public boolean isYYS;
    public boolean locBuy;
    public boolean isIousBuy;
    public boolean solidCard;
    public boolean isInternational;
    public boolean giftBuy;
    public boolean isPresale;
    public boolean isSmartFridge;
    public boolean isRegularBuy;
    public String transferJson;
    public String addTransferJson;
}
