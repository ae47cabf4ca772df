/** Stand-in for the host app's entity of the current order's delivery address ("address" in the order reply). */
package com.weltetia.common.entity;

import com.weltetia.common.entity.settlement.AddressTagInfo;

import java.io.Serializable;

public class NewCurrentOrderAddress implements Serializable {
    public long id;
    public String name;
    public String mobile;
    public String MobileReal;
    public String phone;
    public String email;
    public String where;
    public String addressDetail;
    public int idProvince;
    public int idCity;
    public int idArea;
    public int idTown;
    public String provinceName;
    public String cityName;
    public String countryName;
    public String townName;
    public String postCode;
    public String zip;
    public String pin;
    public String areaCode;
    public String nameCode;
    public String identityCard;
    public int userLevel;
    public boolean addressDefault;
    public boolean isIdTown;
    public boolean isForeignOverSea;
    public boolean isGangAoTai;
    public AddressTagInfo addressTagMap;
    public String addressPromptMsg;
    public boolean isPickAddress;
    public String pickName;
    public String pickAddressIcon;
    public String pickDIscountMsg;
    public String giftSenderConsigneeName;
    public String giftSenderConsigneeMobile;
    public String giftSenderConsigneeMobileReal;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWhere() {
        return where;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public int getIdProvince() {
        return idProvince;
    }

    public int getIdCity() {
        return idCity;
    }

    public int getIdArea() {
        return idArea;
    }

    public int getIdTown() {
        return idTown;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getTownName() {
        return townName;
    }

    public String getZip() {
        return zip;
    }

    public String getPin() {
        return pin;
    }
}
