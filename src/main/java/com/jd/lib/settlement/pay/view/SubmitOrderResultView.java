package com.jd.lib.settlement.pay.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 提交订单结果页
 */
public interface SubmitOrderResultView extends IBaseUI {
}
