package com.weltetia.common;

import android.util.Log;

/**
 * Stand-in for the host's register of open screens, which closes a screen of the host by class
 * name. The host's screens are not here, so the request is logged.
 */
public class ActivityNumController {

    public static void removeActivity(String className) {
        Log.i("ActivityNumController", "remove " + className);
    }
}
