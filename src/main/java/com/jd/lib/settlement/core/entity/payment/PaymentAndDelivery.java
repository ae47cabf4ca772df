/*
 * Carries payment and delivery flags, ids and JSON strings, either through Java serialization or
 * as an Android Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * exactly the same order and with the same types, because a Parcel holds bare values with no field
 * names. Android uses CREATOR to rebuild an instance from a Parcel.
 */
package com.jd.lib.settlement.core.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.settlement.core.entity.current.DeliverySku;
import com.jd.lib.settlement.core.entity.current.LastOrderInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentAndDelivery implements Serializable, Parcelable {
    public boolean isPresale;
    public boolean is170;
    public boolean isGiftBuy;
    public boolean isSolidCard;
    public boolean isYYS;
    public boolean isInternational;
    public boolean isIousBuy;
    public boolean isRegularBuy;
    public boolean isSelfVender;
    public boolean isShowDeliveryTime;
    public int paymentTypeId;
    public int supportType;
    public String venderId;
    public String selfVenderIdString;
    public String transferJson;
    public String addTransferJson;
    public String timeOrderParam;
    /**
     * Private, with a getter and setter, yet written to the Parcel just like the public fields.
     */
    private LastOrderInfo lastOrderInfo;
    private ArrayList<DeliverySku> deliverySkuList;

    public PaymentAndDelivery() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. Each boolean is one byte, and
     * any nonzero value counts as true, so 1 gives true and 0 gives false. The unchecked warning
     * is suppressed because the cast of readSerializable's result to ArrayList<DeliverySku> cannot
     * check element types at runtime.
     */
    @SuppressWarnings("unchecked")
    protected PaymentAndDelivery(Parcel in) {
        isPresale = in.readByte() != 0;
        is170 = in.readByte() != 0;
        isGiftBuy = in.readByte() != 0;
        isSolidCard = in.readByte() != 0;
        isYYS = in.readByte() != 0;
        isInternational = in.readByte() != 0;
        isIousBuy = in.readByte() != 0;
        isRegularBuy = in.readByte() != 0;
        isSelfVender = in.readByte() != 0;
        isShowDeliveryTime = in.readByte() != 0;
        paymentTypeId = in.readInt();
        supportType = in.readInt();
        venderId = in.readString();
        selfVenderIdString = in.readString();
        transferJson = in.readString();
        addTransferJson = in.readString();
        timeOrderParam = in.readString();
        // Uses LastOrderInfo's class loader so its class can be found while unparcelling; a null
        // written by writeParcelable comes back as null.
        lastOrderInfo = in.readParcelable(LastOrderInfo.class.getClassLoader());
        deliverySkuList = (ArrayList<DeliverySku>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as bytes 1 or 0. Changing this sequence without changing the constructor
        // the same way misreads every later field.
        dest.writeByte((byte) (isPresale ? 1 : 0));
        dest.writeByte((byte) (is170 ? 1 : 0));
        dest.writeByte((byte) (isGiftBuy ? 1 : 0));
        dest.writeByte((byte) (isSolidCard ? 1 : 0));
        dest.writeByte((byte) (isYYS ? 1 : 0));
        dest.writeByte((byte) (isInternational ? 1 : 0));
        dest.writeByte((byte) (isIousBuy ? 1 : 0));
        dest.writeByte((byte) (isRegularBuy ? 1 : 0));
        dest.writeByte((byte) (isSelfVender ? 1 : 0));
        dest.writeByte((byte) (isShowDeliveryTime ? 1 : 0));
        dest.writeInt(paymentTypeId);
        dest.writeInt(supportType);
        dest.writeString(venderId);
        dest.writeString(selfVenderIdString);
        dest.writeString(transferJson);
        dest.writeString(addTransferJson);
        dest.writeString(timeOrderParam);
        dest.writeParcelable(lastOrderInfo, flags);
        // Java serialization of the list needs each DeliverySku element to be Serializable, or
        // writing fails at runtime.
        dest.writeSerializable(deliverySkuList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentAndDelivery> CREATOR = new Creator<PaymentAndDelivery>() {
        @Override
        public PaymentAndDelivery createFromParcel(Parcel in) {
            return new PaymentAndDelivery(in);
        }

        @Override
        public PaymentAndDelivery[] newArray(int size) {
            return new PaymentAndDelivery[size];
        }
    };

    public LastOrderInfo getLastOrderInfo() {
        return lastOrderInfo;
    }

    public void setLastOrderInfo(LastOrderInfo lastOrderInfo) {
        this.lastOrderInfo = lastOrderInfo;
    }

    public void setDeliverySkuList(ArrayList<DeliverySku> deliverySkuList) {
        this.deliverySkuList = deliverySkuList;
    }
}
