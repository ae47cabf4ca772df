/*
 * Describes a self-pickup delivery option: the chosen site and date, the site lists shown to the
 * user, coordinates, available pickup dates, and SOP settings when isSopSelf is set. String
 * getters turn null or empty fields into "", so display code never receives null from them. The
 * three site-list getters create and store an empty list on first read, so items added through
 * them persist. getPickDates instead returns a new throwaway list when the field is null, while
 * getPickDateList returns the raw field.
 */
package com.jd.lib.settlement.core.payship.entity;

import android.text.TextUtils;

import com.jd.framework.json.anotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class SelfPickShipment extends BaseShipment {
    public boolean hasSelectedTime;
    public String codDate;
    public String pickName;
    public String pickSite;
    public String pickSiteHelpMessage;
    public String pickDate;
    public String pickDateId; // 自提时间Id
    public boolean isSplitTime;
    public String showBanDateTip;
    public String pickSiteAddress;
    public String latitude;
    public String longitude;
    /**
     * -1 is the value before any pickup site id is assigned; a real id replaces it.
     */
    public long pickId = -1; //pickId默认-1
    /**
     * Maps the JSON key pickDates onto this field, whose name differs from the key.
     */
    @JSONField(name = "pickDates")
    public List<PickDates> pickDateList;
    /**
     * Public, so direct reads can still see null; only getPickSiteList replaces null with a stored
     * empty list.
     */
    public ArrayList<PickSite> pickSiteList; // 自提站点列表
    /**
     * Private and reached only through its getter and setter; the setter may store null, and the
     * next getter call replaces it with an empty list.
     */
    private ArrayList<PickSite> disablePickSiteList; // 被平台禁用的自提点
    private ArrayList<PickSite> allPickSiteList; // 全部自提点
    public boolean isSopSelf;// 是否为SOP自提
    public DeliveryInfoNew.ShipmentTypeDesc shipmentTypeDesc;// sop自提多配送项配置
    public String promise211;//上门自提日期
    
    public String getPromise211() {
        return TextUtils.isEmpty(promise211) ? "" : promise211;
    }

    public ArrayList<PickSite> getDisablePickSiteList() {
        if (disablePickSiteList == null) {
            disablePickSiteList = new ArrayList<>();
        }
        return disablePickSiteList;
    }

    public void setDisablePickSiteList(ArrayList<PickSite> disablePickSiteList) {
        this.disablePickSiteList = disablePickSiteList;
    }

    public String getLatitude() {
        return TextUtils.isEmpty(latitude) ? "" : latitude;
    }

    public String getLongitude() {
        return TextUtils.isEmpty(longitude) ? "" : longitude;
    }

    public String getPickSiteHelpMessage() {
        return TextUtils.isEmpty(pickSiteHelpMessage) ? "" : pickSiteHelpMessage;
    }

    public String getCodDate() {
        return TextUtils.isEmpty(codDate) ? "" : codDate;
    }

    public String getPickName() {
        return TextUtils.isEmpty(pickName) ? "" : pickName;
    }

    public String getShowBanDateTip() {
        return TextUtils.isEmpty(showBanDateTip) ? "" : showBanDateTip;
    }

    public String getPickSiteAddress() {
        return TextUtils.isEmpty(pickSiteAddress) ? "" : pickSiteAddress;
    }

    public String getPickSite() {
        return TextUtils.isEmpty(pickSite) ? "" : pickSite;
    }

    public String getPickDate() {
        return TextUtils.isEmpty(pickDate) ? "" : pickDate;
    }
    
    public List<PickDates> getPickDateList() {
        // May return null; getPickDates gives a non-null view of the same list.
        return pickDateList;
    }

    public List<PickDates> getPickDates() {
        // The empty list is not stored back, so adding to it leaves pickDateList null.
        return pickDateList == null ? new ArrayList<PickDates>() : pickDateList;
    }

    public void setPickDateList(List<PickDates> pickDateList) {
        this.pickDateList = pickDateList;
    }

    public ArrayList<PickSite> getPickSiteList() {
        if (pickSiteList == null) {
            pickSiteList = new ArrayList<>();
        }
        return pickSiteList;
    }

    public void setPickSiteList(ArrayList<PickSite> pickSiteList) {
        this.pickSiteList = pickSiteList;
    }

    public ArrayList<PickSite> getAllPickSiteList() {
        if (allPickSiteList == null) {
            allPickSiteList = new ArrayList<>();
        }
        return allPickSiteList;
    }

    public void setAllPickSiteList(ArrayList<PickSite> allPickSiteList) {
        this.allPickSiteList = allPickSiteList;
    }
}
