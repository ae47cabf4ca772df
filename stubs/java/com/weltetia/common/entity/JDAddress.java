/** Stand-in for the host app's region-picker state: the loaded levels, the area chosen at each level and the address it started from. */
package com.weltetia.common.entity;

import java.io.Serializable;

public class JDAddress implements Serializable {
    public int currProvinceId;
    public int currCityId;
    public int currAreaId;
    public int currTownsId;
    private AddressGlobal addressGlobal;
    private AddressInfo provices;
    private AddressInfo city;
    private AddressInfo area;
    private AddressInfo town;
    private AddressInfo.AddressAreas currProviceAddressAreas;
    private AddressInfo.AddressAreas currCityAddressAreas;
    private AddressInfo.AddressAreas currAreaAddressAreas;
    private AddressInfo.AddressAreas currTownsAddressAreas;

    public AddressGlobal getAddressGlobal() {
        return addressGlobal;
    }

    public void setAddressGlobal(AddressGlobal addressGlobal) {
        this.addressGlobal = addressGlobal;
    }

    public AddressInfo getProvices() {
        return provices;
    }

    public void setProvices(AddressInfo provices) {
        this.provices = provices;
    }

    public AddressInfo getCity() {
        return city;
    }

    public void setCity(AddressInfo city) {
        this.city = city;
    }

    public AddressInfo getArea() {
        return area;
    }

    public void setArea(AddressInfo area) {
        this.area = area;
    }

    public AddressInfo getTown() {
        return town;
    }

    public void setTown(AddressInfo town) {
        this.town = town;
    }

    public void setCurrProviceAddressAreas(AddressInfo.AddressAreas areas) {
        currProviceAddressAreas = areas;
        if (areas != null) {
            currProvinceId = areas.Id;
        }
    }

    public void setCurrCityAddressAreas(AddressInfo.AddressAreas areas) {
        currCityAddressAreas = areas;
        if (areas != null) {
            currCityId = areas.Id;
        }
    }

    public void setCurrAreaAddressAreas(AddressInfo.AddressAreas areas) {
        currAreaAddressAreas = areas;
        if (areas != null) {
            currAreaId = areas.Id;
        }
    }

    public void setCurrTownsAddressAreas(AddressInfo.AddressAreas areas) {
        currTownsAddressAreas = areas;
        if (areas != null) {
            currTownsId = areas.Id;
        }
    }

    /** The chosen province, or null before one is chosen. */
    public AddressInfo.AddressAreas getProvince() {
        return currProviceAddressAreas;
    }

    public int getProvinceId() {
        return currProvinceId;
    }

    public int getCityId() {
        return currCityId;
    }

    public int getAreaId() {
        return currAreaId;
    }

    public int getTownId() {
        return currTownsId;
    }

    public String getProvinceText() {
        return nameOf(currProviceAddressAreas);
    }

    public String getCityText() {
        return nameOf(currCityAddressAreas);
    }

    public String getAreaText() {
        return nameOf(currAreaAddressAreas);
    }

    public String getTownText() {
        return nameOf(currTownsAddressAreas);
    }

    /** The chosen region as a global address. */
    public AddressGlobal toAddressGlobal() {
        AddressGlobal global = new AddressGlobal();
        global.setIdProvince(getProvinceId());
        global.setIdCity(getCityId());
        global.setIdArea(getAreaId());
        global.setIdTown(getTownId());
        global.setProvinceName(getProvinceText());
        global.setCityName(getCityText());
        global.setAreaName(getAreaText());
        global.setTownName(getTownText());
        return global;
    }

    private static String nameOf(AddressInfo.AddressAreas areas) {
        return areas == null ? "" : areas.getName();
    }
}
