/*
 * Holds mainSkuNum and a UserInfo, and can travel both by Java serialization and as a Parcelable.
 */
package com.jd.lib.settlement.core.entity.current;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.entity.UserInfo;

import java.io.Serializable;

public class LastOrderInfo implements Serializable, Parcelable {
    public int mainSkuNum;
    public UserInfo mUserInfo;

    public LastOrderInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: the int first, then the UserInfo as a
     * serializable value, which is why its type must be Serializable.
     */
    protected LastOrderInfo(Parcel in) {
        mainSkuNum = in.readInt();
        mUserInfo = (UserInfo) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mainSkuNum);
        dest.writeSerializable(mUserInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator used to rebuild objects from a Parcel, as every Parcelable type needs.
     */
    public static final Creator<LastOrderInfo> CREATOR = new Creator<LastOrderInfo>() {
        @Override
        public LastOrderInfo createFromParcel(Parcel in) {
            return new LastOrderInfo(in);
        }

        @Override
        public LastOrderInfo[] newArray(int size) {
            return new LastOrderInfo[size];
        }
    };
}
