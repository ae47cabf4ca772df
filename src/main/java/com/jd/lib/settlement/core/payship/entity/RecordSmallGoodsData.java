/*
 * Keeps the delivery-promise choice for small goods, merged from a series of record calls. The
 * recordPromise methods copy the same core fields as RecordHonorSmallGoodsData, with the same
 * rule: an int of -1, or a string that is null or empty, leaves the stored value alone. Four
 * shipment IDs, each starting at -1, have their own record methods that ignore -1.
 * recordSelfPickSite and recordInstallTimeIndex, by contrast, overwrite unconditionally. The
 * getters return the merged values, and the setters write without any guard.
 */
package com.jd.lib.settlement.core.payship.entity;

import android.text.TextUtils;

public class RecordSmallGoodsData {


    /** code_time_id  112 JD -1*/
    int recordCodeTimeID;
    /** 商品形态 401  211  311  411 */
    int recordPromiseType = -1;


    /** 211 313 301 当日达，次日达  5 次日达
     *  404 2小时取货，当日取货，自提点*/
    String recordShowText;


    /** 时间 四个*/
    String recordPromiseSendPay;

    /** 时间 四个*/
    String recordPromiseDate;

    /** 时间 四个*/
    String recordPromiseTimeRange;

    /** 判断省级自营和第三方 (311产品形态 2 第三方)*/
    private int jdShipmentId = -1;

    /** 判断sop到家之jdLevel-极速达，special-211限日达，running-211限时达 */
    private int sopJdAndOtherShipmentId = -1;

    /** 判断sop到家之other刀客 */
    private int sopOtherShipmentId = -1;

    /** 判断sop到家之j */
    private int sopJdShipmentId = -1;

    /** 提货门店 */
    String recordPickSite;

    /** 自提之预约取货参数（sop路由） */
    public String recordSelfPickDateId;

    /** //2小时达/惠配，当日达/顺丰特惠,次日达,404 2小时达   标签类型*/
    String promiseTagType;

    /** //预约取货码 sop  路由   707*/
    int batchId;
    /** //预约取货码 sop  路由   707*/
    int curOrder;


    /** 2.11 返回承诺信息 */
    public void recordPromise211(int recordPromiseType,String recordPromiseSendPay,String recordPromiseDate,
                                 String recordPromiseTimeRange,int recordCodeTimeID,String recordShowText){


        // An argument of -1 or a null or empty string means "not supplied". For example, calling
        // with type 311 and a null date changes the type to 311 but keeps the date from the
        // previous call. Values from earlier calls therefore survive wherever the new call
        // supplies nothing.
        if (recordCodeTimeID != -1){
            this.recordCodeTimeID = recordCodeTimeID;
        }

        if (recordPromiseType != -1){
            this.recordPromiseType = recordPromiseType;
        }

        if (!TextUtils.isEmpty(recordShowText)){
            this.recordShowText = recordShowText;
        }

        if (!TextUtils.isEmpty(recordPromiseSendPay)){
            this.recordPromiseSendPay = recordPromiseSendPay;
        }

        if (!TextUtils.isEmpty(recordPromiseDate)){
            this.recordPromiseDate = recordPromiseDate;
        }
        if (!TextUtils.isEmpty(recordPromiseTimeRange)){
            this.recordPromiseTimeRange = recordPromiseTimeRange;
        }
    }

    /** 3.11 返回承诺信息 */
    public void recordPromise311(int recordPromiseType,String recordPromiseSendPay,String recordPromiseDate,
                                 String recordPromiseTimeRange,int recordCodeTimeID,String recordShowText,int batchId,int curOrder){

        // Adds batchId and curOrder to the recordPromise211 fields. Both start at 0, so a 0 from
        // their getters does not show whether any call supplied them.
        if (recordCodeTimeID != -1){
            this.recordCodeTimeID = recordCodeTimeID;
        }

        if (recordPromiseType != -1){
            this.recordPromiseType = recordPromiseType;
        }

        if (!TextUtils.isEmpty(recordShowText)){
            this.recordShowText = recordShowText;
        }

        if (!TextUtils.isEmpty(recordPromiseSendPay)){
            this.recordPromiseSendPay = recordPromiseSendPay;
        }

        if (!TextUtils.isEmpty(recordPromiseDate)){
            this.recordPromiseDate = recordPromiseDate;
        }
        if (!TextUtils.isEmpty(recordPromiseTimeRange)){
            this.recordPromiseTimeRange = recordPromiseTimeRange;
        }
        if (batchId != -1){
            this.batchId = batchId;
        }
        if (curOrder != -1){
            this.curOrder = curOrder;
        }

    }

    /** 3.11 返回承诺信息 */
    public void recordPromise311(int recordPromiseType,String recordPromiseSendPay,String recordPromiseDate,
                                 String recordPromiseTimeRange,int recordCodeTimeID,String recordShowText,int batchId,String promiseTagType,int curOrder){

        if (recordCodeTimeID != -1){
            this.recordCodeTimeID = recordCodeTimeID;
        }

        if (recordPromiseType != -1){
            this.recordPromiseType = recordPromiseType;
        }

        if (!TextUtils.isEmpty(recordShowText)){
            this.recordShowText = recordShowText;
        }

        if (!TextUtils.isEmpty(recordPromiseSendPay)){
            this.recordPromiseSendPay = recordPromiseSendPay;
        }

        if (!TextUtils.isEmpty(recordPromiseDate)){
            this.recordPromiseDate = recordPromiseDate;
        }
        if (!TextUtils.isEmpty(recordPromiseTimeRange)){
            this.recordPromiseTimeRange = recordPromiseTimeRange;
        }
        if (batchId != -1){
            this.batchId = batchId;
        }

        // Only this overload writes promiseTagType, and only when the tag is non-empty; the
        // eight-argument overload never changes it.
        if (!TextUtils.isEmpty(promiseTagType)){
            this.promiseTagType = promiseTagType;
        }

        if (curOrder != -1){
            this.curOrder = curOrder;
        }

    }



    /** 4.11 返回承诺信息 */
    public void recordPromise411(int recordPromiseType,String recordPromiseSendPay,String recordPromiseDate,
                                 String recordPromiseTimeRange,int recordCodeTimeID,String recordShowText){

        // Performs the same guarded copy as recordPromise211 over the same six fields.
        if (recordCodeTimeID != -1){
            this.recordCodeTimeID = recordCodeTimeID;
        }

        if (recordPromiseType != -1){
            this.recordPromiseType = recordPromiseType;
        }

        if (!TextUtils.isEmpty(recordShowText)){
            this.recordShowText = recordShowText;
        }

        if (!TextUtils.isEmpty(recordPromiseSendPay)){
            this.recordPromiseSendPay = recordPromiseSendPay;
        }

        if (!TextUtils.isEmpty(recordPromiseDate)){
            this.recordPromiseDate = recordPromiseDate;
        }
        if (!TextUtils.isEmpty(recordPromiseTimeRange)){
            this.recordPromiseTimeRange = recordPromiseTimeRange;
        }

    }

    /**
     * There is no empty check, so a null or empty site replaces the recorded one, unlike the
     * promise fields.
     */
    public void recordSelfPickSite(String recordPickSite){
        this.recordPickSite = recordPickSite;
    }

    public void recordJdShipmentId(int recordJdShipmentId){
        // Each shipment-ID recorder ignores -1, so once a real ID is stored, only the matching
        // setter can set it back to -1.
        if (recordJdShipmentId != -1){
            this.jdShipmentId = recordJdShipmentId;
        }
    }

    /**
     * sopJdAndOtherShipmentId is a separate field from sopOtherShipmentId and sopJdShipmentId, so
     * recording one never changes the other two.
     */
    public void recordSopJdAndOtherShipmentId(int recordJdAndOtherShipmentId){
        if (recordJdAndOtherShipmentId != -1){
            this.sopJdAndOtherShipmentId = recordJdAndOtherShipmentId;
        }
    }

    public void recordSopOtherShipmentId(int recordOtherShipmentId){
        if (recordOtherShipmentId != -1){
            this.sopOtherShipmentId = recordOtherShipmentId;
        }
    }

    public void recordSopJdShipmentId(int recordSopJdShipmentId){
        if (recordSopJdShipmentId != -1){
            this.sopJdShipmentId = recordSopJdShipmentId;
        }
    }

    public int getJdShipmentId() {
        return jdShipmentId;
    }

    public void setJdShipmentId(int jdShipmentId) {
        this.jdShipmentId = jdShipmentId;
    }

    public int getSopJdAndOtherShipmentId() {
        return sopJdAndOtherShipmentId;
    }

    public void setSopJdAndOtherShipmentId(int sopJdAndOtherShipmentId) {
        this.sopJdAndOtherShipmentId = sopJdAndOtherShipmentId;
    }

    public int getSopOtherShipmentId() {
        return sopOtherShipmentId;
    }

    public void setSopOtherShipmentId(int sopOtherShipmentId) {
        this.sopOtherShipmentId = sopOtherShipmentId;
    }

    public int getSopJdShipmentId() {
        return sopJdShipmentId;
    }

    public void setSopJdShipmentId(int sopJdShipmentId) {
        // Like the other setters here, this overwrites without the -1 guard that the record
        // methods apply.
        this.sopJdShipmentId = sopJdShipmentId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }


    public int getCurOrder() {
        return curOrder;
    }

    public void setCurOrder(int curOrder) {
        this.curOrder = curOrder;
    }

    public String getRecordPickSite() {
        return recordPickSite;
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


    /**
     * The three install fields start at 0 and are set together only by recordInstallTimeIndex.
     * midSmallInstallPromiseType is read back through getMidSmallPromiseType, whose name differs
     * from the field's.
     */
    private int currentMidSmallInstallTimeIndex;

    private int midSmallInstallIndex;

    private int midSmallInstallPromiseType;

    public int getCurrentMidSmallInstallTimeIndex() {
        return currentMidSmallInstallTimeIndex;
    }

    public int getMidSmallInstallIndex() {
        return midSmallInstallIndex;
    }

    public void recordInstallTimeIndex(int midSmallInstallIndex, int currentInstallIndex,int midSmallInstallPromiseType){
        // All three values are replaced at once with no -1 check, so a caller must pass the full
        // current selection each time, not just the index that changed.
        this.midSmallInstallIndex = midSmallInstallIndex;
        this.currentMidSmallInstallTimeIndex = currentInstallIndex;
        this.midSmallInstallPromiseType = midSmallInstallPromiseType;
    }

    public int getMidSmallPromiseType() {
        return midSmallInstallPromiseType;
    }

}
