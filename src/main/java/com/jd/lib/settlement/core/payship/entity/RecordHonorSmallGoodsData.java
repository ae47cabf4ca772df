/*
 * Keeps one delivery-promise choice for small goods, merged from record calls made per product
 * form. Each recordPromise method copies its arguments field by field. It skips an int equal to -1
 * and a string that TextUtils.isEmpty reports as null or empty, so a later call overwrites only
 * what it actually supplies. recordPromise211 and recordPromise411 carry the same six values; both
 * recordPromise311 overloads add batchId and curOrder, and one also adds promiseTagType. The
 * setters for jdShipmentId, batchId, curOrder and promiseTagType write without the skip check.
 */
package com.jd.lib.settlement.core.payship.entity;

import android.text.TextUtils;

public class RecordHonorSmallGoodsData {


    /**
     * code_time_id  112 JD -1
     */
    int recordCodeTimeID;
    /**
     * 商品形态 401  211  311  411
     */
    int recordPromiseType = -1;


    /**
     * 211 313 301 当日达，次日达  5 次日达
     * 404 2小时取货，当日取货，自提点
     */
    String recordShowText;


    /**
     * 时间 四个
     */
    String recordPromiseSendPay;

    /**
     * 时间 四个
     */
    String recordPromiseDate;

    /**
     * 时间 四个
     */
    String recordPromiseTimeRange;

    /**
     * 判断省级自营和第三方 (311产品形态 2 第三方)
     */
    private int jdShipmentId = -1;

    /**
     * //2小时达/惠配，当日达/顺丰特惠,次日达,404 2小时达   标签类型
     */
    String promiseTagType;

    /**
     * //预约取货码 sop  路由   707
     */
    int batchId;
    /**
     * //预约取货码 sop  路由   707
     */
    int curOrder;


    /**
     * 2.11 返回承诺信息
     */
    public void recordPromise211(int recordPromiseType, String recordPromiseSendPay, String recordPromiseDate,
                                 String recordPromiseTimeRange, int recordCodeTimeID, String recordShowText) {


        // Example: recordPromise211(-1, "", null, "10-12", -1, "A") keeps the earlier code time ID
        // and type, leaves send-pay and date as they were, and stores "10-12" and "A". Because -1
        // and empty strings count as absent, this method cannot clear any field.
        if (recordCodeTimeID != -1) {
            this.recordCodeTimeID = recordCodeTimeID;
        }

        if (recordPromiseType != -1) {
            this.recordPromiseType = recordPromiseType;
        }

        if (!TextUtils.isEmpty(recordShowText)) {
            this.recordShowText = recordShowText;
        }

        if (!TextUtils.isEmpty(recordPromiseSendPay)) {
            this.recordPromiseSendPay = recordPromiseSendPay;
        }

        if (!TextUtils.isEmpty(recordPromiseDate)) {
            this.recordPromiseDate = recordPromiseDate;
        }
        if (!TextUtils.isEmpty(recordPromiseTimeRange)) {
            this.recordPromiseTimeRange = recordPromiseTimeRange;
        }
    }

    /**
     * 3.11 返回承诺信息
     */
    public void recordPromise311(int recordPromiseType, String recordPromiseSendPay, String recordPromiseDate,
                                 String recordPromiseTimeRange, int recordCodeTimeID, String recordShowText, int batchId, int curOrder) {

        // Uses the same merge rule as recordPromise211, extended to batchId and curOrder. Both
        // start at 0, so their getters return 0 until some call passes a value other than -1.
        if (recordCodeTimeID != -1) {
            this.recordCodeTimeID = recordCodeTimeID;
        }

        if (recordPromiseType != -1) {
            this.recordPromiseType = recordPromiseType;
        }

        if (!TextUtils.isEmpty(recordShowText)) {
            this.recordShowText = recordShowText;
        }

        if (!TextUtils.isEmpty(recordPromiseSendPay)) {
            this.recordPromiseSendPay = recordPromiseSendPay;
        }

        if (!TextUtils.isEmpty(recordPromiseDate)) {
            this.recordPromiseDate = recordPromiseDate;
        }
        if (!TextUtils.isEmpty(recordPromiseTimeRange)) {
            this.recordPromiseTimeRange = recordPromiseTimeRange;
        }
        if (batchId != -1) {
            this.batchId = batchId;
        }
        if (curOrder != -1) {
            this.curOrder = curOrder;
        }

    }

    /**
     * 3.11 返回承诺信息
     */
    public void recordPromise311(int recordPromiseType, String recordPromiseSendPay, String recordPromiseDate,
                                 String recordPromiseTimeRange, int recordCodeTimeID, String recordShowText, int batchId, String promiseTagType, int curOrder) {

        if (recordCodeTimeID != -1) {
            this.recordCodeTimeID = recordCodeTimeID;
        }

        if (recordPromiseType != -1) {
            this.recordPromiseType = recordPromiseType;
        }

        if (!TextUtils.isEmpty(recordShowText)) {
            this.recordShowText = recordShowText;
        }

        if (!TextUtils.isEmpty(recordPromiseSendPay)) {
            this.recordPromiseSendPay = recordPromiseSendPay;
        }

        if (!TextUtils.isEmpty(recordPromiseDate)) {
            this.recordPromiseDate = recordPromiseDate;
        }
        if (!TextUtils.isEmpty(recordPromiseTimeRange)) {
            this.recordPromiseTimeRange = recordPromiseTimeRange;
        }
        if (batchId != -1) {
            this.batchId = batchId;
        }

        // promiseTagType is the only extra field in this overload, and it keeps its previous value
        // when the tag is null or empty. The eight-argument overload never touches it.
        if (!TextUtils.isEmpty(promiseTagType)) {
            this.promiseTagType = promiseTagType;
        }

        if (curOrder != -1) {
            this.curOrder = curOrder;
        }

    }


    /**
     * 4.11 返回承诺信息
     */
    public void recordPromise411(int recordPromiseType, String recordPromiseSendPay, String recordPromiseDate,
                                 String recordPromiseTimeRange, int recordCodeTimeID, String recordShowText) {

        // Performs the same guarded copy as recordPromise211 over the same six fields.
        if (recordCodeTimeID != -1) {
            this.recordCodeTimeID = recordCodeTimeID;
        }

        if (recordPromiseType != -1) {
            this.recordPromiseType = recordPromiseType;
        }

        if (!TextUtils.isEmpty(recordShowText)) {
            this.recordShowText = recordShowText;
        }

        if (!TextUtils.isEmpty(recordPromiseSendPay)) {
            this.recordPromiseSendPay = recordPromiseSendPay;
        }

        if (!TextUtils.isEmpty(recordPromiseDate)) {
            this.recordPromiseDate = recordPromiseDate;
        }
        if (!TextUtils.isEmpty(recordPromiseTimeRange)) {
            this.recordPromiseTimeRange = recordPromiseTimeRange;
        }

    }

    public void recordJdShipmentId(int recordJdShipmentId) {
        // -1 counts as absent here too, so the field keeps its initial -1 or its last recorded
        // value.
        if (recordJdShipmentId != -1) {
            this.jdShipmentId = recordJdShipmentId;
        }
    }

    public int getJdShipmentId() {
        return jdShipmentId;
    }

    public void setJdShipmentId(int jdShipmentId) {
        // Unlike recordJdShipmentId, this setter accepts -1 and can therefore reset the field to
        // its initial state.
        this.jdShipmentId = jdShipmentId;
    }


    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        // The direct setters for batchId and curOrder bypass the -1 guard that recordPromise311
        // applies.
        this.batchId = batchId;
    }


    public int getCurOrder() {
        return curOrder;
    }

    public void setCurOrder(int curOrder) {
        this.curOrder = curOrder;
    }

    public String getPromiseTagType() {
        return promiseTagType;
    }

    public void setPromiseTagType(String promiseTagType) {
        this.promiseTagType = promiseTagType;
    }


    public int getRecordPromiseType() {
        return recordPromiseType;
    }

    public String getRecordPromiseSendPay() {
        return recordPromiseSendPay;
    }

    public String getRecordPromiseDate() {
        return recordPromiseDate;
    }

    public int getRecordCodeTimeID() {
        return recordCodeTimeID;
    }

    public String getRecordPromiseTimeRange() {
        return recordPromiseTimeRange;
    }

    public String getRecordShowText() {
        return recordShowText;
    }
}
