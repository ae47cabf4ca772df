/** Stand-in for the host app's MVVM navigator base: keeps the key of the page it navigates for. */
package com.weltetia.sdk.aac.navigator;

public class BaseNavigator {
    protected final String host;

    public BaseNavigator(String host) {
        this.host = host;
    }
}
