/** Stand-in for the host app's status bar helper: the system bar heights from the platform dimensions. */
package com.weltetia.common.unification.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

public final class UnStatusBarTintUtil {
    private UnStatusBarTintUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return systemDimension(activity.getResources(), "navigation_bar_height");
    }

    private static int systemDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
