/** Stand-in for the host app's floor helpers: a unique key for a floor page's event bus. */
package com.weltetia.sdk.platform.floor.utils;

import java.util.UUID;

public final class FloorTools {
    private FloorTools() {
    }

    public static String createKey() {
        return UUID.randomUUID().toString();
    }
}
