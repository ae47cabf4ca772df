/*
 * Captcha dialog controller for the fill-order activity: when the user submits a captcha, the code
 * and key go into the current order's submit info and risk info is requested again.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.core.presenter.FillOrderPresenter;
import com.weltetia.common.controller.CaptchaDialogController;

final class OrderCaptchaDialogController extends CaptchaDialogController {
    final NewFillOrderActivity activity;

    OrderCaptchaDialogController(NewFillOrderActivity activity, String appId, String functionId) {
        super(appId, functionId);
        this.activity = activity;
    }

    protected final void submit(String code, String key) {
        this.activity.currentOrder.getSubmitOrderInfo().captchaCode = code;
        this.activity.currentOrder.getSubmitOrderInfo().captchaKey = key;
        this.activity.getPresenter().loadRiskInfo();
    }
}
