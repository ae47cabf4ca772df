/** Stand-in for the host app's user-info entity that carries the chosen address between pages. */
package com.weltetia.common.entity;

import android.os.Parcel;

public class UserInfo extends UserInfoCommon {

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel in) {
            return (UserInfo) in.readSerializable();
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    private UserAddress userAddress;

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }
}
