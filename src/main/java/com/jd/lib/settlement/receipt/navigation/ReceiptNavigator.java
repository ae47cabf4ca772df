/*
 * Final BaseNavigator that passes its host string straight to the base constructor.
 */
package com.jd.lib.settlement.receipt.navigation;

import com.weltetia.sdk.aac.navigator.BaseNavigator;

public final class ReceiptNavigator extends BaseNavigator {
    public ReceiptNavigator(String host) {
        super(host);
    }
}
