/*
 * Serializable red packet entry with activity name, balance, face value, time range, use flag and
 * summary texts; viewType starts at 2 on every new instance.
 */
package com.jd.lib.settlement.core.entity.virtualpay.redpacket;

import java.io.Serializable;

public class RedPacketInfo implements Serializable {
    public int viewType = 2;
    public String activityName;
    public String balance;
    public String faceValue;
    public String beginTime;
    public String endTime;
    public boolean isUsed;
    public String discountCurrentUsed;
    public String usableMoney;
    public String usableMoneyMsg;
    public String totalBalance;
    public String totalBalanceMsg;
    public String deductionMessage;
}
