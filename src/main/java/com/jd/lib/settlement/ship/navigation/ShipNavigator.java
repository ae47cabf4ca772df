/*
 * Navigator for the shipment module's pages; it only passes its id to BaseNavigator.
 */
package com.jd.lib.settlement.ship.navigation;

import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 配送模块页面跳转导航器
 */
public final class ShipNavigator extends BaseNavigator {
    public ShipNavigator(String navigatorId) {
        super(navigatorId);
    }
}
