/** Stand-in for the host app's address tag entity (home, office, a user-defined name). */
package com.weltetia.common.entity.settlement;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AddressTagInfo implements Parcelable, Serializable {

    public static final Creator<AddressTagInfo> CREATOR = new Creator<AddressTagInfo>() {
        public AddressTagInfo createFromParcel(Parcel in) {
            AddressTagInfo info = new AddressTagInfo();
            info.addressTagId = in.readInt();
            info.addressTagName = in.readString();
            info.addressTagType = in.readInt();
            return info;
        }

        public AddressTagInfo[] newArray(int size) {
            return new AddressTagInfo[size];
        }
    };

    public int addressTagId;
    public String addressTagName;
    /** 1 a preset tag, 2 a user-defined one. */
    public int addressTagType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addressTagId);
        dest.writeString(addressTagName);
        dest.writeInt(addressTagType);
    }
}
