/*
 * Receives the result of the card request sent by JdCardPresenter.refreshOpenPassword. Only
 * request identifier 5 with successful data is acted on: the new order goes to the presenter's
 * view, then reloadCallback is fired with true. Errors, failed data and other identifiers are
 * ignored.
 */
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

    JdCardPasswordCallback(JdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onResult(NewCurrentOrder newCurrentOrder, int requestIdentifier, boolean dataSuccess) {
        switch (requestIdentifier) {
            case 5:
                // 商品开卡密码修改结果
                if (dataSuccess) {
                    presenter.getUI().onRefreshOpenPassWordFinish(newCurrentOrder);
                    // reloadCallback is set only by JdCardPresenter.prepare, so it stays null if
                    // prepare was never called, and the reload is then skipped.
                    if (presenter.reloadCallback != null) {
                        presenter.reloadCallback.onResult(requestIdentifier, true);
                    }
                }
                break;
            default:
                break;
        }
    }
}
