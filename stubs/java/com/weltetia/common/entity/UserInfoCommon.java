/** Stand-in for the host app's parcelable base of the user-address entities. */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Travels through a Parcel as its serialized form, so a subclass comes back as its own class
 * with all its fields.
 */
public class UserInfoCommon implements Parcelable, Serializable {

    public static final Creator<UserInfoCommon> CREATOR = new Creator<UserInfoCommon>() {
        public UserInfoCommon createFromParcel(Parcel in) {
            return (UserInfoCommon) in.readSerializable();
        }

        public UserInfoCommon[] newArray(int size) {
            return new UserInfoCommon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
