/*
 * Serializable, cloneable gift card with id, key, selection, type, balance, expiry and status
 * fields. getLeaveMoneyShow formats the balance text for display, and toOrderJson packs Id, Key
 * and the selection flag into a JSONObject for the order. clone gives an independent copy of the
 * card.
 */
package com.jd.lib.settlement.core.entity.virtualpay.jdcard;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;

public class GiftCardInfo implements Serializable, Cloneable {
    public String Id;
    public String Key;
    public boolean selected;
    public int Yn;
    public int type;
    public int cardType;
    public String name;
    public String scope;
    public String leaveMoney;
    public String discountValue;
    public String expiredDate;
    public String disableDesc;
    public String message;
    public boolean isSuccess;

    public String getKey() {
        return Key;
    }

    /**
     * The balance with two decimals, e.g. "123.45"; text that is not a number is shown as it is.
     */
    public String getLeaveMoneyShow() {
        if (TextUtils.isEmpty(leaveMoney)) {
            return "";
        }
        try {
            // trim drops surrounding spaces before parsing; HALF_UP rounding turns "12.345" into
            // "12.35" and "7" into "7.00", and toPlainString keeps large values out of exponent
            // form.
            return new BigDecimal(leaveMoney.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return leaveMoney;
        }
    }

    /**
     * The card as the order sends it: {"Id", "Key", "Selected"}.
     */
    public JSONObject toOrderJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("Id", Id);
            json.put("Key", Key);
            json.put("Selected", selected);
        } catch (JSONException e) {
            // JSONException is a checked exception, so the catch is required; a null Id or Key
            // leaves that name out of the object, because put with a null value removes the
            // mapping.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The shallow copy shares nothing mutable, since every field is a primitive or an
        // immutable String.
        return super.clone();
    }
}
