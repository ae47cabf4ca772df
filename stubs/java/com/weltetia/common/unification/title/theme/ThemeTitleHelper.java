/** Stand-in for the host app's title theme registry: keeps the listeners per module. The host's theme service that would fire them is not rebuilt. */
package com.weltetia.common.unification.title.theme;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ThemeTitleHelper {
    private static final HashMap<String, IThemeChangeListener> LISTENERS = new HashMap<>();

    private ThemeTitleHelper() {
    }

    public static synchronized void setThemeTitleChangeListener(String module, IThemeChangeListener listener) {
        LISTENERS.put(module, listener);
    }

    public static synchronized void removeThemeTitleChangeListener(IThemeChangeListener listener) {
        Iterator<Map.Entry<String, IThemeChangeListener>> it = LISTENERS.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == listener) {
                it.remove();
            }
        }
    }
}
