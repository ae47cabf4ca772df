/** Stand-in for the host app's global address entity: a region (province, city, area, town), optionally a saved user address. */
package com.weltetia.common.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class AddressGlobal implements Serializable {
    public long id;
    public String consigneeName;
    public String phone;
    private int idProvince;
    private int idCity;
    private int idArea;
    private int idTown;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String townName;
    private boolean isUserAddress;

    public long getId() {
        return id;
    }

    public int getIdProvince() {
        return idProvince;
    }

    public void setIdProvince(int idProvince) {
        this.idProvince = idProvince;
    }

    public int getIdCity() {
        return idCity;
    }

    public void setIdCity(int idCity) {
        this.idCity = idCity;
    }

    public int getIdArea() {
        return idArea;
    }

    public void setIdArea(int idArea) {
        this.idArea = idArea;
    }

    public int getIdTown() {
        return idTown;
    }

    public void setIdTown(int idTown) {
        this.idTown = idTown;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public boolean getIsUserAddress() {
        return isUserAddress;
    }

    public void setIsUserAddress(boolean isUserAddress) {
        this.isUserAddress = isUserAddress;
    }

    /** Takes the id, region, consignee and phone of a user address. */
    public void parseUserAddress(UserAddress address) {
        id = address.id;
        consigneeName = address.name;
        phone = address.mobile;
        idProvince = address.idProvince;
        idCity = address.idCity;
        idArea = address.idArea;
        idTown = address.idTown;
        provinceName = address.ProvinceName;
        cityName = address.CityName;
        areaName = address.CountryName;
        townName = address.TownName;
    }

    /** The address part of an order request: the region ids, and the address id when it is a user address. */
    public JSONObject toOrderStr() throws JSONException {
        JSONObject orderStr = new JSONObject();
        if (isUserAddress) {
            orderStr.put("Id", id);
        }
        orderStr.put("IdProvince", idProvince);
        orderStr.put("IdCity", idCity);
        orderStr.put("IdArea", idArea);
        orderStr.put("IdTown", idTown);
        return orderStr;
    }
}
