/*
 * Only showToast has a body: a centred toast through SettlementUiUtils, which implementers get
 * unless they override it.
 */
package com.jd.lib.settlement.core.virtualpay.view;

import android.content.Intent;

import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * The bind-card page as BindJdCardPresenter sees it.
 */
public interface JDCardBindView extends IBaseUI {

    void showMessageTipsView();

    void showMessageTipsView(String message);

    void finishActivityWithResult(int status, Intent intent);

    default void showToast(String message) {
        SettlementUiUtils.showCenterToast(message);
    }
}
