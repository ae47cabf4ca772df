/** Stand-in for the host app's cart-reply entity of the checked cart, with its checked suits. */
package com.weltetia.common.entity.cart;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;

public class CartResponseInfo extends SubmitOrderProductInfo {

    public static final Creator<CartResponseInfo> CREATOR = new Creator<CartResponseInfo>() {
        public CartResponseInfo createFromParcel(Parcel in) {
            return new CartResponseInfo(in);
        }

        public CartResponseInfo[] newArray(int size) {
            return new CartResponseInfo[size];
        }
    };

    /** Each checked suit with its checked items. */
    public HashMap<CartResponseSuit, ArrayList<CartSummary>> checkedCartPackMap;

    public CartResponseInfo() {
    }

    @SuppressWarnings("unchecked")
    protected CartResponseInfo(Parcel in) {
        super(in);
        checkedCartPackMap = (HashMap<CartResponseSuit, ArrayList<CartSummary>>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(checkedCartPackMap);
    }

    public HashMap<CartResponseSuit, ArrayList<CartSummary>> getCheckedCartPackMap() {
        return checkedCartPackMap;
    }
}
