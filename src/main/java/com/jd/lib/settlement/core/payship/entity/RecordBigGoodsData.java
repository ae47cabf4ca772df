/*
 * Holds the checkout choices for large items in separate groups, which callers fill through the
 * record methods and read back through getters. The first group keeps a ship type and three
 * selection indexes, all starting at -1. The int-only recordBigItemShipData overload skips any
 * argument equal to -1, so a partial update keeps earlier picks. A second group keeps a send-pay
 * string, batch ID and time range, written without any check by the other overload. Two public
 * groups, prefixed mSopOther and mSopJd, each keep a ship type, date, time range, send-pay and
 * batch ID; of these, only the ship types are guarded against -1.
 */
package com.jd.lib.settlement.core.payship.entity;

public class RecordBigGoodsData {

    /**
     * Written only by the three-argument recordBigItemShipData overload or its setter, and null
     * until then.
     */
    private String promiseSendPay;

    private int batchId;

    private String promiseTimeRange;

    /**
     * -1 means "nothing chosen yet" and is also the skip marker in recordBigItemShipData, so that
     * method cannot store -1 here; only setmBigItemShipType can put it back.
     */
    private int mBigItemShipType = -1;

    /**
     * The three index fields follow the same -1 rule as mBigItemShipType and are updated
     * independently of one another.
     */
    private int mBigItemShipFirstIndex = -1;

    private int mBigItemShipSecondIndex = -1;

    private int mBigItemCurrentSelectedIndex = -1;

    //大件商品
    public int mSopOtherBigItemShipType = -1;
    /**
     * These public fields, with the ship type above, are filled by recordSopOtherBigItemShipData.
     * Because they are public, a caller can also assign them directly, which skips that method's
     * -1 guard on the ship type. mSopOtherBigItemBatchId starts at 0, not -1.
     */
    public String mSopOtherBigItemPromiseDate;
    public String mSopOtherBigItemPromiseTimeRange;
    public String mSopOtherBigItemPromiseSendPay;
    public int mSopOtherBigItemBatchId;

    /**
     * The mSopJd group mirrors the mSopOther group field for field. It is filled only by
     * recordSopJdBigItemShipData, its setters or direct assignment, and writing one group never
     * changes the other.
     */
    public int mSopJdBigItemShipType = -1;
    public String mSopJdBigItemPromiseDate;
    public String mSopJdBigItemPromiseTimeRange;
    public String mSopJdBigItemPromiseSendPay;
    public int mSopJdBigItemBatchId;

    /**
     * 大件商品形态，时效，批次信息记录下来
     * @param bigItemShipType
     * @param bigItemShipFirstIndex
     * @param bigItemShipSecondIndex
     * @param bigItemCurrentSelectedIndex
     */
    public void recordBigItemShipData (int bigItemShipType, int bigItemShipFirstIndex,
                                       int bigItemShipSecondIndex, int bigItemCurrentSelectedIndex) {

        // Each argument is checked on its own. For example, (5, -1, 2, -1) sets the type to 5 and
        // the second index to 2, while the first and current-selected indexes keep what they held.
        // This makes -1 a "leave unchanged" marker, not a way to reset a field.
        if (bigItemShipType != -1) setmBigItemShipType(bigItemShipType);
        if (bigItemShipFirstIndex != -1) setmBigItemShipFirstIndex(bigItemShipFirstIndex);
        if (bigItemShipSecondIndex != -1) setmBigItemShipSecondIndex(bigItemShipSecondIndex);
        if (bigItemCurrentSelectedIndex != -1) setmBigItemCurrentSelectedIndex(bigItemCurrentSelectedIndex);
    }

    /**
     * 大件商品401方式选择承诺信息记录下来
     * @param recordPromiseSendPay
     * @param recordPromiseTimeRange
     * @param batchId
     */
    public void recordBigItemShipData(String recordPromiseSendPay, String recordPromiseTimeRange, int batchId) {

        // There is no null or -1 check here, so passing null or -1 overwrites the stored value and
        // can clear what an earlier call recorded.
        setPromiseSendPay(recordPromiseSendPay);
        setBatchId(batchId);
        setPromiseTimeRange(recordPromiseTimeRange);
    }


    /**
     * sop other 大件商品选择日历，上门时段方式选择承诺信息记录
     * @param mSopOtherBigItemShipType
     * @param mSopOtherBigItemPromiseDate
     * @param mSopOtherBigItemPromiseSendPay
     * @param mSopOtherBigItemBatchId
     */
    public void recordSopOtherBigItemShipData (int mSopOtherBigItemShipType, String mSopOtherBigItemPromiseDate,
                                               String mSopOtherBigItemPromiseSendPay, String mSopOtherBigItemPromiseTimeRange, int mSopOtherBigItemBatchId) {

        // Only the ship type is guarded; the date, send-pay, time range and batch ID are always
        // replaced. For example, a call with type -1 and a null date keeps the old type but clears
        // the date. The parameters shadow the public fields of the same names, so the setter calls
        // are what reach the fields; a bare assignment would change only the parameter.
        if (mSopOtherBigItemShipType != -1) setmSopOtherBigItemShipType(mSopOtherBigItemShipType);
        setmSopOtherBigItemPromiseDate(mSopOtherBigItemPromiseDate);
        setmSopOtherBigItemPromiseSendPay(mSopOtherBigItemPromiseSendPay);
        setmSopOtherBigItemPromiseTimeRange(mSopOtherBigItemPromiseTimeRange);
        setmSopOtherBigItemBatchId(mSopOtherBigItemBatchId);
    }

    /**
     * sop jd 自营大件商品选择日历，上门时段方式选择承诺信息记录
     * @param mSopJdBigItemShipType
     * @param mSopJdBigItemPromiseDate
     * @param mSopJdBigItemPromiseSendPay
     * @param mSopJdBigItemBatchId
     */
    public void recordSopJdBigItemShipData (int mSopJdBigItemShipType, String mSopJdBigItemPromiseDate,
                                            String mSopJdBigItemPromiseSendPay, String mSopJdBigItemPromiseTimeRange, int mSopJdBigItemBatchId) {

        // Follows the same rule as recordSopOtherBigItemShipData, but on the mSopJd fields: a ship
        // type of -1 keeps the old type, and every other argument overwrites.
        if (mSopJdBigItemShipType != -1) setmSopJdBigItemShipType(mSopJdBigItemShipType);
        setmSopJdBigItemPromiseDate(mSopJdBigItemPromiseDate);
        setmSopJdBigItemPromiseSendPay(mSopJdBigItemPromiseSendPay);
        setmSopJdBigItemPromiseTimeRange(mSopJdBigItemPromiseTimeRange);
        setmSopJdBigItemBatchId(mSopJdBigItemBatchId);
    }


    public String getPromiseSendPay() {
        return promiseSendPay;
    }

    public void setPromiseSendPay(String promiseSendPay) {
        this.promiseSendPay = promiseSendPay;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getPromiseTimeRange() {
        return promiseTimeRange;
    }

    public void setPromiseTimeRange(String promiseTimeRange) {
        this.promiseTimeRange = promiseTimeRange;
    }

    public int getmBigItemShipType() {
        return mBigItemShipType;
    }

    /**
     * This plain setter has no -1 check, so unlike recordBigItemShipData it can put the field back
     * to -1.
     */
    public void setmBigItemShipType(int mBigItemShipType) {
        this.mBigItemShipType = mBigItemShipType;
    }

    public int getmBigItemShipFirstIndex() {
        return mBigItemShipFirstIndex;
    }

    public void setmBigItemShipFirstIndex(int mBigItemShipFirstIndex) {
        this.mBigItemShipFirstIndex = mBigItemShipFirstIndex;
    }

    public int getmBigItemShipSecondIndex() {
        return mBigItemShipSecondIndex;
    }

    public void setmBigItemShipSecondIndex(int mBigItemShipSecondIndex) {
        this.mBigItemShipSecondIndex = mBigItemShipSecondIndex;
    }

    public int getmBigItemCurrentSelectedIndex() {
        return mBigItemCurrentSelectedIndex;
    }

    public void setmBigItemCurrentSelectedIndex(int mBigItemCurrentSelectedIndex) {
        this.mBigItemCurrentSelectedIndex = mBigItemCurrentSelectedIndex;
    }

    public int getmSopOtherBigItemShipType() {
        return mSopOtherBigItemShipType;
    }

    public void setmSopOtherBigItemShipType(int mSopOtherBigItemShipType) {
        this.mSopOtherBigItemShipType = mSopOtherBigItemShipType;
    }

    public String getmSopOtherBigItemPromiseDate() {
        return mSopOtherBigItemPromiseDate;
    }

    public void setmSopOtherBigItemPromiseDate(String mSopOtherBigItemPromiseDate) {
        this.mSopOtherBigItemPromiseDate = mSopOtherBigItemPromiseDate;
    }

    public String getmSopOtherBigItemPromiseTimeRange() {
        return mSopOtherBigItemPromiseTimeRange;
    }

    public void setmSopOtherBigItemPromiseTimeRange(String mSopOtherBigItemPromiseTimeRange) {
        this.mSopOtherBigItemPromiseTimeRange = mSopOtherBigItemPromiseTimeRange;
    }

    public String getmSopOtherBigItemPromiseSendPay() {
        return mSopOtherBigItemPromiseSendPay;
    }

    public void setmSopOtherBigItemPromiseSendPay(String mSopOtherBigItemPromiseSendPay) {
        this.mSopOtherBigItemPromiseSendPay = mSopOtherBigItemPromiseSendPay;
    }

    public int getmSopOtherBigItemBatchId() {
        return mSopOtherBigItemBatchId;
    }

    public void setmSopOtherBigItemBatchId(int mSopOtherBigItemBatchId) {
        this.mSopOtherBigItemBatchId = mSopOtherBigItemBatchId;
    }

    public int getmSopJdBigItemShipType() {
        return mSopJdBigItemShipType;
    }

    public void setmSopJdBigItemShipType(int mSopJdBigItemShipType) {
        this.mSopJdBigItemShipType = mSopJdBigItemShipType;
    }

    public String getmSopJdBigItemPromiseDate() {
        return mSopJdBigItemPromiseDate;
    }

    public void setmSopJdBigItemPromiseDate(String mSopJdBigItemPromiseDate) {
        this.mSopJdBigItemPromiseDate = mSopJdBigItemPromiseDate;
    }

    public String getmSopJdBigItemPromiseTimeRange() {
        return mSopJdBigItemPromiseTimeRange;
    }

    public void setmSopJdBigItemPromiseTimeRange(String mSopJdBigItemPromiseTimeRange) {
        this.mSopJdBigItemPromiseTimeRange = mSopJdBigItemPromiseTimeRange;
    }

    public String getmSopJdBigItemPromiseSendPay() {
        return mSopJdBigItemPromiseSendPay;
    }

    public void setmSopJdBigItemPromiseSendPay(String mSopJdBigItemPromiseSendPay) {
        this.mSopJdBigItemPromiseSendPay = mSopJdBigItemPromiseSendPay;
    }

    public int getmSopJdBigItemBatchId() {
        return mSopJdBigItemBatchId;
    }

    public void setmSopJdBigItemBatchId(int mSopJdBigItemBatchId) {
        this.mSopJdBigItemBatchId = mSopJdBigItemBatchId;
    }

}
