/** Stand-in for the host app's title theme callback. */
package com.weltetia.common.unification.title.theme;

public interface IThemeChangeListener {
    void onThemeChange(boolean isThemeMode, String bgColor);
}
