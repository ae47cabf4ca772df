/*
 * Payment parameters that travel as a Serializable or as a Parcelable. writeToParcel writes
 * paymentId first, then seven boolean bytes, then two strings, and the Parcel constructor reads
 * them back in that same sequence. The layout differs from PaymentAndDelivery, where paymentTypeId
 * follows the flags, so a Parcel from one cannot be read as the other.
 */
package com.jd.lib.settlement.core.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaymentParams implements Serializable, Parcelable {
    public int paymentId;
    public boolean isGiftBuy;
    public boolean isSolidCard;
    public boolean isYYS;
    public boolean isInternational;
    public boolean isIousBuy;
    public boolean isPresale;
    public boolean isRegularBuy;
    public String transferJson;
    public String addTransferJson;

    public PaymentParams() {
    }

    /**
     * Must mirror writeToParcel exactly; swapping the isIousBuy and isPresale reads, for example,
     * would give each the other's value.
     */
    protected PaymentParams(Parcel in) {
        paymentId = in.readInt();
        isGiftBuy = in.readByte() != 0;
        isSolidCard = in.readByte() != 0;
        isYYS = in.readByte() != 0;
        isInternational = in.readByte() != 0;
        isIousBuy = in.readByte() != 0;
        isPresale = in.readByte() != 0;
        isRegularBuy = in.readByte() != 0;
        transferJson = in.readString();
        addTransferJson = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(paymentId);
        dest.writeByte((byte) (isGiftBuy ? 1 : 0));
        dest.writeByte((byte) (isSolidCard ? 1 : 0));
        dest.writeByte((byte) (isYYS ? 1 : 0));
        dest.writeByte((byte) (isInternational ? 1 : 0));
        dest.writeByte((byte) (isIousBuy ? 1 : 0));
        dest.writeByte((byte) (isPresale ? 1 : 0));
        dest.writeByte((byte) (isRegularBuy ? 1 : 0));
        dest.writeString(transferJson);
        dest.writeString(addTransferJson);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild instances; newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<PaymentParams> CREATOR = new Creator<PaymentParams>() {
        @Override
        public PaymentParams createFromParcel(Parcel in) {
            return new PaymentParams(in);
        }

        @Override
        public PaymentParams[] newArray(int size) {
            return new PaymentParams[size];
        }
    };
}
