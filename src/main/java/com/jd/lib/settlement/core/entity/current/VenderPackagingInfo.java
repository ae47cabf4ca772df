/*
 * Holds one packaging option: an int id, a name, a selection flag, a double charge, text fields,
 * and lists of description strings and supported package skus.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.List;

public class VenderPackagingInfo implements Serializable {
    public int id;
    public String name;
    public boolean selected;
    public double charge;
    public List<String> descriptionList;
    public String title;
    public String skuTitle;
    public String message;
    public List<PackageSkuVo> supportPackingSKU;
}
