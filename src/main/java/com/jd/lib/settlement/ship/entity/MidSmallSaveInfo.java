package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * The chosen mid/small item delivery and install time of a shipment. -1 and null mean unset and
 * are left out of the saved JSON.
 */
public class MidSmallSaveInfo implements Serializable {
    public int promiseType = -1;
    public String promiseSendPay;
    public String promiseDate;
    public String promiseTimeRange;
    public String promiseTagType;
    public int codeTimeId = -1;
    public int midSmallBatchId = -1;
    public int cutOrder = -1;
    public String midSmallInstallDate;
    public boolean isCombine;
}
