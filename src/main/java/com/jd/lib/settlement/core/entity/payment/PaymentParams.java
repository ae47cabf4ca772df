package com.jd.lib.settlement.core.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaymentParams implements Serializable, Parcelable {

    public PaymentParams() {
    }

    protected PaymentParams(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
