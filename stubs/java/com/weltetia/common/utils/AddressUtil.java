package com.weltetia.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;

import org.json.JSONObject;

/**
 * Stand-in for the host library's app-wide delivery address: the address the whole app uses,
 * whether it changed since last looked at, and helpers that carry an address into an order.
 */
public class AddressUtil {

    private static AddressGlobal addressGlobal;
    private static boolean addressChanged;

    public static AddressGlobal getAddressGlobal() {
        return addressGlobal;
    }

    public static void updateAddressGlobal(AddressGlobal address) {
        addressGlobal = address;
        addressChanged = true;
    }

    public static boolean isAddressChanged() {
        return addressChanged;
    }

    public static void clearAddressChange() {
        addressChanged = false;
    }

    public static UserInfo getUpdateUserInfo(UserAddress address) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserAddress(address);
        return userInfo;
    }

    /** Puts a non-empty value into the order JSON, 3DES-encrypted as the order's other personal fields. */
    public static void encodeValue(JSONObject json, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            json.put(key, DesCommonUtils.encryptThreeDESECB(value, DesCommonUtils.key));
        } catch (Exception e) {
            Log.e("AddressUtil", "encodeValue " + key, e);
        }
    }
}
