package com.weltetia.common.login;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host's sign-in, which is not rebuilt: a user is always signed in, with the pin
 * from the system property settlement.pin (a plain test pin by default).
 */
public class LoginUserBase {

    public static String getUserPin() {
        return System.getProperty("settlement.pin", "test_user");
    }

    public static JSONObject getLoginUserInfo() {
        try {
            return new JSONObject().put("pin", getUserPin());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
