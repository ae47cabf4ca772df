/*
 * Serializable red packet summary: usable and total amounts with their messages, a deduction
 * message and the list of available packets.
 */
package com.jd.lib.settlement.core.entity.virtualpay.redpacket;

import java.io.Serializable;
import java.util.ArrayList;

public class RedPacketDetail implements Serializable {
    public String usableMoney;
    public String usableMoneyMsg;
    public String totalBalance;
    public String totalBalanceMsg;
    public String deductionMessage;
    public ArrayList<RedPacketInfo> availableRedPacketList;
}
