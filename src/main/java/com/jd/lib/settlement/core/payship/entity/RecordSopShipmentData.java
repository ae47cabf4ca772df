/*
 * Keeps the promise time, time range, send-pay and batch ID chosen for a shipment, merged field by
 * field through recordSopData.
 */
package com.jd.lib.settlement.core.payship.entity;

import android.text.TextUtils;

public class RecordSopShipmentData {


    public String promiseTime;
    public String promiseTimeRange;
    public String promiseSendPay;
    /**
     * These fields are public, so a direct assignment skips the merge rule. batchId starts at 0,
     * not -1.
     */
    public int batchId;


    /**
     * 空字符串或 -1 不覆盖已记录的值
     */
    public void recordSopData(String promiseTime, String promiseTimeRange, String promiseSendPay, int batchId) {
        if (!TextUtils.isEmpty(promiseTime)) {

            this.promiseTime = promiseTime;
        }
        if (!TextUtils.isEmpty(promiseTimeRange)) {

            this.promiseTimeRange = promiseTimeRange;
        }

        if (!TextUtils.isEmpty(promiseSendPay)) {
            this.promiseSendPay = promiseSendPay;
        }

        if (batchId != -1) {
            this.batchId = batchId;
        }
    }

}
