/*
 * Serializable holder of strings and lists; newGiftItems and atmosphereList hold Parcelable
 * elements, which Java serialization of this object can write only if those elements are
 * Serializable too.
 */
package com.jd.lib.settlement.core.entity.current;

import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class CartAdd implements Serializable {
    public String wareId;
    public String wareNum;
    public String deliveryItemId;
    public ArrayList<String> giftIds;
    public ArrayList<String> ybList;
    public ArrayList<String> jdHomeServiceList;
    public String pt;
    public ArrayList<Parcelable> newGiftItems;
    public ArrayList<Parcelable> atmosphereList;
}
