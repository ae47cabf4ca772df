/** Stand-in for the host app's self-pickup address entity: a user address at a pick-up site. */
package com.weltetia.common.entity;

import android.os.Parcel;

public class SelfUserAddress extends UserAddress {

    public static final Creator<SelfUserAddress> CREATOR = new Creator<SelfUserAddress>() {
        public SelfUserAddress createFromParcel(Parcel in) {
            return (SelfUserAddress) in.readSerializable();
        }

        public SelfUserAddress[] newArray(int size) {
            return new SelfUserAddress[size];
        }
    };

    public int pickId;
    public String pickName;
    public boolean isSelected;
    public boolean isRecommendAddress;
}
