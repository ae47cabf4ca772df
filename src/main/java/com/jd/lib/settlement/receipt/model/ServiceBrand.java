/*
 * Builds one extended-warranty brand from a JSON object, copying its name and image and parsing
 * its ybList array into YbItemModel objects.
 */
package com.jd.lib.settlement.receipt.model;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * An extended-warranty brand with its items, read from one element of yanBaoInfo.brands.
 */
public class ServiceBrand implements Serializable {
    public String name;
    public String img;
    public List<YbItemModel> ybList;

    public ServiceBrand(JDJSONObject json) {
        name = json.optString("name");
        img = json.optString("img");
        JDJSONArray items = json.optJSONArray("ybList");
        // When optJSONArray gives null, ybList keeps its null default instead of an empty list.
        if (items != null) {
            ybList = JDJSONArray.parseArray(items.toString(), YbItemModel.class);
        }
    }
}
