/*
 * Builds one home-installation service group from a JSON object, copying its name and image and
 * parsing its serviceList array into ServiceItemModel objects.
 */
package com.jd.lib.settlement.receipt.model;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * A home-installation service group with its services, read from one element of
 * homeServiceInfo.homeServiceGroups.
 */
public class HomeServiceGroup implements Serializable {
    public String name;
    public String img;
    public List<ServiceItemModel> serviceList;

    public HomeServiceGroup(JDJSONObject json) {
        name = json.optString("name");
        img = json.optString("img");
        JDJSONArray items = json.optJSONArray("serviceList");
        // When optJSONArray gives null, serviceList keeps its null default rather than becoming an
        // empty list, so readers must check for null.
        if (items != null) {
            serviceList = JDJSONArray.parseArray(items.toString(), ServiceItemModel.class);
        }
    }
}
