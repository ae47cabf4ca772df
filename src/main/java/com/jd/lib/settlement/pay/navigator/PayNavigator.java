package com.jd.lib.settlement.pay.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 支付方式页的导航：结果经宿主的ActivityResultListener返回，无页面跳转
 */
public final class PayNavigator extends BaseNavigator {
}
