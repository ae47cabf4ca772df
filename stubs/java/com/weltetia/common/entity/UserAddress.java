/** Stand-in for the host app's user (delivery) address entity. */
package com.weltetia.common.entity;

import android.os.Parcel;

import com.weltetia.common.entity.settlement.AddressTagInfo;

public class UserAddress extends UserInfoCommon {

    public static final Creator<UserAddress> CREATOR = new Creator<UserAddress>() {
        public UserAddress createFromParcel(Parcel in) {
            return (UserAddress) in.readSerializable();
        }

        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };

    public long id;
    public String name;
    public String mobile;
    public String mobileReal;
    public String phone;
    public String email;
    public String where;
    public String addressDetail;
    public int idProvince;
    public int idCity;
    public int idArea;
    public int idTown;
    public String ProvinceName;
    public String CityName;
    public String CountryName;
    public String TownName;
    public String postCode;
    public String zip;
    public String pin;
    public String areaCode;
    public String nameCode;
    public String identityCard;
    public int UserLevel;
    public boolean isDefaultAddr;
    public boolean isForeignOverSea;
    public boolean isGangAoTai;
    public boolean isNoIdTown;
    public boolean isAreaWrong;
    public double latitudeDB;
    public double longitudeDB;
    public AddressTagInfo addressTagMap;
    private String areaExplainMsg;
    private String areaExplainUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWhere() {
        return where;
    }

    public Integer getIdProvince() {
        return idProvince;
    }

    public Integer getIdCity() {
        return idCity;
    }

    public int getIdArea() {
        return idArea;
    }

    public int getIdTown() {
        return idTown;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public String getTownName() {
        return TownName;
    }

    public boolean IsDefaultAddr() {
        return isDefaultAddr;
    }

    public String getAreaExplainMsg() {
        return areaExplainMsg;
    }

    public void setAreaExplainMsg(String areaExplainMsg) {
        this.areaExplainMsg = areaExplainMsg;
    }

    public String getAreaExplainUrl() {
        return areaExplainUrl;
    }

    public void setAreaExplainUrl(String areaExplainUrl) {
        this.areaExplainUrl = areaExplainUrl;
    }
}
