package com.jd.lib.settlement.core.virtualpay.presenter;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.network.card.CardRequest;

/**
 * 开卡密码监听器
 */
final class JdCardPasswordCallback implements CardRequest.CardRequestCallback {

    /**
     * 外部类
     */
    final JdCardPresenter presenter;

    /**
     * Holds the presenter so results reach its current view.
     */
    JdCardPasswordCallback(JdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart(int requestIdentifier) {

    }

    @Override
    public void onRequestEnd(NewCurrentOrder newCurrentOrder, int requestIdentifier, boolean dataSuccess) {
        switch (requestIdentifier) {
            // Only identifier 5 is handled. Failed data and any other identifier leave the view
            // untouched.
            case 5:
                // 商品开卡密码修改结果
                if (dataSuccess) {
                    presenter.getUI().onRefreshOpenPassWordFinish(newCurrentOrder);
                }
                break;
            default:
                break;
        }
    }
}
