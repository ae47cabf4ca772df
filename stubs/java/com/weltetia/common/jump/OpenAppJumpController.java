package com.weltetia.common.jump;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host's record of how the app was opened (affiliate ids) and its affiliate
 * look-up, an ad service that is not rebuilt: no ids are known, and cps goes straight on.
 */
public class OpenAppJumpController {

    public static String usid;
    public static String unionId;
    public static String subunionId;

    public static void cps(Runnable then, boolean flag) {
        new Handler(Looper.getMainLooper()).post(then);
    }
}
