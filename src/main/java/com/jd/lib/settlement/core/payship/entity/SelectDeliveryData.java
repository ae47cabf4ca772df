/*
 * Holds the payment and delivery choices made during checkout. It keeps one record object per
 * delivery group: big items, small items by JD or truck delivery, Honor small items, and the SOP
 * JD, other, two-package and Honor groups. It also keeps the delivery info snapshot, a support
 * type and the self-pickup address. Every record field starts as a fresh object, and getters
 * return the stored instance, so callers fill a record in place through its getter and every later
 * reader sees the change. Most setters ignore null and keep the current object, so null cannot
 * clear those records.
 */
package com.jd.lib.settlement.core.payship.entity;

import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.weltetia.common.entity.SelfUserAddress;

/**
 * 用于记录当前选择的支付/配送方式到订单数据中
 */
public class SelectDeliveryData {
    /**
     * Three string keys for the vendor self-pickup SOP variants (JD, other, JD and other); each
     * value is the camel-case form of its constant name.
     */
    public static final String VENDER_SELF_SOP_JD_TYPE = "venderSelfSopJdType";//商家自提SOP京东类型
    public static final String VENDER_SELF_SOP_OTHER_TYPE = "venderSelfSopOtherType";//商家自提SOP其他类型
    public static final String VENDER_SELF_SOP_JDANDOTHER_TYPE = "venderSelfSopJdandotherType";//商家自提SOP京东和其他类型
    
    /**
     * Starts as an empty object and is replaced only by a non-null argument, so
     * getPaymentAndDelivery never returns null.
     */
    private PaymentAndDelivery mPaymentAndDelivery = new PaymentAndDelivery(); //提交订单需要的支付/配送参数
    private RecordBigGoodsData mRecordBigGoodsData = new RecordBigGoodsData();  //记录大件数据
    private RecordSmallGoodsData mRecordDeliveryData = new RecordSmallGoodsData(); //记录小件京东配送数据
    private RecordSmallGoodsData mRecordCarDeliveryData = new RecordSmallGoodsData(); //记录小件汽运配送数据
    private RecordHonorSmallGoodsData mRecordHonorSmallGoodsData = new RecordHonorSmallGoodsData(); //记录荣耀小件配送数据
    private RecordSopShipmentData mRecordSopJdShipmentData = new RecordSopShipmentData(); //记录SOP京东配送数据
    private RecordSopShipmentData mRecordSopOtherShipmentData = new RecordSopShipmentData(); //记录SOP三方配送数据
    /**
     * When an SOP order mixes JD and other shipping, this first package and the next field's
     * second package are kept apart from the single-group SOP records above.
     */
    private RecordSopShipmentData mRecordSopJdAndOtherJdShipmentData = new RecordSopShipmentData(); //记录SOP第一包裹数据
    private RecordSopShipmentData mRecordSopJdAndOtherOtherShipmentData = new RecordSopShipmentData(); //记录SOP第二包裹数据
    private RecordSopShipmentData mRecordSopJdAndOtherHonorShipmentData = new RecordSopShipmentData(); //记录SOP 荣耀配送数据
    private DeliveryInfoNew mDeliveryInfoNew = new DeliveryInfoNew(); //记录下发的部分数据
    /**
     * Defaults to 1 until setSupportType runs; the setter stores any int without a range check.
     */
    private int mSupportType = 1;
    /**
     * Public field with no accessor, read and written directly; false until a caller sets it.
     */
    public boolean mHasDeliveryDisAvailable = false;
    /**
     * Unlike the records above it starts null, and setSelfUserAddress stores null as well, so
     * readers must check it before use.
     */
    private SelfUserAddress mSelfUserAddress;
    /**
     * Defaults to false and is read and written only through getPickAddress and setPickAddress.
     */
    private boolean isPickAddress;//地址是否选择自提点

    public PaymentAndDelivery getPaymentAndDelivery() {
        return mPaymentAndDelivery;
    }

    public void setPaymentAndDelivery(PaymentAndDelivery mPaymentAndDelivery) {
        // A null argument is ignored and the existing object is kept, so the getter stays
        // non-null.
        if (mPaymentAndDelivery != null) {
            this.mPaymentAndDelivery = mPaymentAndDelivery;
        }
    }

    public int getSupportType() {
        return mSupportType;
    }

    public SelfUserAddress getSelfUserAddress() {
        return mSelfUserAddress;
    }

    public void setSelfUserAddress(SelfUserAddress mSelfUserAddress) {
        this.mSelfUserAddress = mSelfUserAddress;
    }

    public void setSupportType(int mSupportType) {
        this.mSupportType = mSupportType;
    }

    public RecordBigGoodsData getRecordBigGoodsData() {
        return mRecordBigGoodsData;
    }

    public void setRecordBigGoodsData(RecordBigGoodsData mRecordBigGoodsData) {
        if (mRecordBigGoodsData != null) {
            this.mRecordBigGoodsData = mRecordBigGoodsData;
        }
    }

    public RecordSmallGoodsData getRecordDeliveryData() {
        return mRecordDeliveryData;
    }

    public void setRecordDeliveryData(RecordSmallGoodsData mRecordDeliveryData) {
        if (mRecordDeliveryData != null) {
            this.mRecordDeliveryData = mRecordDeliveryData;
        }
    }

    public RecordSmallGoodsData getRecordCarDeliveryData() {
        return mRecordCarDeliveryData;
    }

    public void setRecordCarDeliveryData(RecordSmallGoodsData mRecordCarDeliveryData) {
        if(mRecordCarDeliveryData != null){
            this.mRecordCarDeliveryData = mRecordCarDeliveryData;
        }
    }

    public RecordHonorSmallGoodsData getRecordHonorSmallGoodsData() {
        return mRecordHonorSmallGoodsData;
    }

    public void setRecordHonorSmallGoodsData(RecordHonorSmallGoodsData mRecordHonorSmallGoodsData) {
        // There is no null check here, unlike most setters: passing null makes
        // getRecordHonorSmallGoodsData return null from then on.
        this.mRecordHonorSmallGoodsData = mRecordHonorSmallGoodsData;
    }

    public RecordSopShipmentData getRecordSopJdShipmentData() {
        return mRecordSopJdShipmentData;
    }

    public void setRecordSopJdShipmentData(RecordSopShipmentData mRecordSopJdShipmentData) {
        if (mRecordSopJdShipmentData != null) {
            this.mRecordSopJdShipmentData = mRecordSopJdShipmentData;
        }
    }

    public RecordSopShipmentData getRecordSopOtherShipmentData() {
        return mRecordSopOtherShipmentData;
    }

    public void setRecordSopOtherShipmentData(RecordSopShipmentData mRecordSopOtherShipmentData) {
        if (mRecordSopOtherShipmentData != null) {
            this.mRecordSopOtherShipmentData = mRecordSopOtherShipmentData;
        }
    }

    public RecordSopShipmentData getRecordSopJdAndOtherJdShipmentData() {
        return mRecordSopJdAndOtherJdShipmentData;
    }

    public void setRecordSopJdAndOtherJdShipmentData(RecordSopShipmentData mRecordSopJdAndOtherJdShipmentData) {
        if (mRecordSopJdAndOtherJdShipmentData != null) {
            this.mRecordSopJdAndOtherJdShipmentData = mRecordSopJdAndOtherJdShipmentData;
        }
    }

    public RecordSopShipmentData getRecordSopJdAndOtherOtherShipmentData() {
        return mRecordSopJdAndOtherOtherShipmentData;
    }

    public void setRecordSopJdAndOtherOtherShipmentData(RecordSopShipmentData mRecordSopJdAndOtherOtherShipmentData) {
        if (mRecordSopJdAndOtherOtherShipmentData != null) {
            this.mRecordSopJdAndOtherOtherShipmentData = mRecordSopJdAndOtherOtherShipmentData;
        }
    }

    public RecordSopShipmentData getRecordSopJdAndOtherHonorShipmentData() {
        return mRecordSopJdAndOtherHonorShipmentData;
    }

    public void setRecordSopJdAndOtherHonorShipmentData(RecordSopShipmentData mRecordSopJdAndOtherHonorShipmentData) {
        // Like the Honor small-goods setter, this stores null as given, so
        // getRecordSopJdAndOtherHonorShipmentData can return null afterward.
        this.mRecordSopJdAndOtherHonorShipmentData = mRecordSopJdAndOtherHonorShipmentData;
    }

    public DeliveryInfoNew getDeliveryInfoNew() {
        return mDeliveryInfoNew;
    }

    public void setDeliveryInfoNew(DeliveryInfoNew mDeliveryInfoNew) {
        if (mDeliveryInfoNew != null) {
            this.mDeliveryInfoNew = mDeliveryInfoNew;
        }
    }
    
    public void setPickAddress(boolean isPickAddress) {
        this.isPickAddress = isPickAddress;
    }
    
    public boolean getPickAddress() {
        return isPickAddress;
    }
}
