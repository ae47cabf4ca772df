/** Stand-in for the host app's build locale helper: this module runs in the domestic app, not the global one. */
package com.weltetia.common.unification.i18n;

public final class UnI18NUtils {
    private UnI18NUtils() {
    }

    public static boolean isGlobalApp() {
        return false;
    }
}
