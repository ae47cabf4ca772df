package com.weltetia.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the host's runtime permission helper. It tells whether the permission is granted;
 * the host's request dialog is not rebuilt, so a missing permission counts as refused.
 */
public class PermissionHelper {

    public static Bundle generateBundle(String module, String page, String purpose) {
        Bundle bundle = new Bundle();
        bundle.putString("module", module);
        bundle.putString("page", page);
        bundle.putString("purpose", purpose);
        return bundle;
    }

    public static boolean hasPermission(Activity activity, Bundle info, String permission, PermissionResultCallBack callBack) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        callBack.onDenied();
        return false;
    }

    public interface PermissionResultCallBack {
        void onDenied();
    }
}
