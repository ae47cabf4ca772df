/*
 * Serializable red packet state: use flag, money text, show flag and message, with getters for the
 * show flag and the message.
 */
package com.jd.lib.settlement.core.entity.virtualpay.redpacket;

import java.io.Serializable;

public class RedPacket implements Serializable {
    public boolean IsUseRedPacket;
    public String MoneyRedPacket;
    public boolean showRedPacket;
    public String redPacketMessage;

    public boolean isShowRedPacket() {
        return showRedPacket;
    }

    public String getRedPacketMessage() {
        return redPacketMessage;
    }
}
