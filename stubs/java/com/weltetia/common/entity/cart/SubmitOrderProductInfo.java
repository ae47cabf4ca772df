/** Stand-in for the host app's entity of the cart items chosen for checkout (the "selectedCartResponseInfo" extra). */
package com.weltetia.common.entity.cart;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitOrderProductInfo implements Parcelable, Serializable {

    public static final Creator<SubmitOrderProductInfo> CREATOR = new Creator<SubmitOrderProductInfo>() {
        public SubmitOrderProductInfo createFromParcel(Parcel in) {
            return new SubmitOrderProductInfo(in);
        }

        public SubmitOrderProductInfo[] newArray(int size) {
            return new SubmitOrderProductInfo[size];
        }
    };

    /** The product of an immediate ("easy") buy, empty for a cart checkout. */
    public String easyBuySkuId;
    public String unJieSuan;
    public ArrayList<CartSkuSummary> checkedStatisticsSkuList = new ArrayList<>();
    public ArrayList<CartPackSummary> checkedStatisticsPackList = new ArrayList<>();
    public transient Bundle additionalDataBundle;

    public SubmitOrderProductInfo() {
    }

    @SuppressWarnings("unchecked")
    protected SubmitOrderProductInfo(Parcel in) {
        easyBuySkuId = in.readString();
        unJieSuan = in.readString();
        checkedStatisticsSkuList = (ArrayList<CartSkuSummary>) in.readSerializable();
        checkedStatisticsPackList = (ArrayList<CartPackSummary>) in.readSerializable();
        additionalDataBundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(easyBuySkuId);
        dest.writeString(unJieSuan);
        dest.writeSerializable(checkedStatisticsSkuList);
        dest.writeSerializable(checkedStatisticsPackList);
        dest.writeBundle(additionalDataBundle);
    }

    public String getEasyBuySkuId() {
        return easyBuySkuId;
    }

    public String getUnJieSuan() {
        return unJieSuan;
    }

    public Bundle getAdditionalDataBundle() {
        return additionalDataBundle;
    }

    public ArrayList<CartSkuSummary> getCheckedStatisticsSkuList() {
        return checkedStatisticsSkuList;
    }

    public ArrayList<CartPackSummary> getCheckedStatisticsPackList() {
        return checkedStatisticsPackList;
    }

    /**
     * The checked items as the order's cart string: {"TheSkus":[{"Id","num"}],
     * "ThePacks":[{"Id","num","sType","TheSkus":[...]}]}, counts as strings.
     */
    public JSONObject toCheckedCartStr() {
        JSONObject cart = new JSONObject();
        try {
            cart.put("TheSkus", skusJson(checkedStatisticsSkuList));
            JSONArray packs = new JSONArray();
            if (checkedStatisticsPackList != null) {
                for (CartPackSummary pack : checkedStatisticsPackList) {
                    JSONObject node = new JSONObject();
                    node.put("Id", pack.getPackId());
                    node.put("num", String.valueOf(pack.getNum()));
                    node.put("sType", pack.sType);
                    node.put("TheSkus", skusJson(pack.skus));
                    packs.put(node);
                }
            }
            cart.put("ThePacks", packs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cart;
    }

    private static JSONArray skusJson(ArrayList<CartSkuSummary> skus) throws JSONException {
        JSONArray array = new JSONArray();
        if (skus != null) {
            for (CartSkuSummary sku : skus) {
                JSONObject node = new JSONObject();
                node.put("Id", sku.getSkuId());
                node.put("num", String.valueOf(sku.getNum()));
                array.put(node);
            }
        }
        return array;
    }
}
