/*
 * Presenter of the bind-card page. bindJdCard hands a non-empty card number to
 * BindJDCardInteractor, whose "bindJdCardEnd" and "bindJdCardError" events come back on the main
 * thread. A successful GiftCardInfo closes the page with result 200 and an intent carrying the
 * card's id and key, and a failed bind shows the card's message. A missing or wrong payload, or a
 * request error, shows the default tips view. createInteractor must run before bindJdCard, since
 * it stores the interactor that call uses without a null check.
 */
package com.jd.lib.settlement.core.virtualpay.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.settlement.core.base.BaseInteractor2;
import com.jd.lib.settlement.core.base.BasePresenter2;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.core.virtualpay.interactor.BindJDCardInteractor;
import com.jd.lib.settlement.core.virtualpay.view.JDCardBindNullView;
import com.jd.lib.settlement.core.virtualpay.view.JDCardBindView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import java.io.Serializable;

/**
 * 绑定JD卡Presenter
 */
public final class BindJdCardPresenter extends BasePresenter2<JDCardBindView> {

    /**
     * 数据处理
     */
    private BindJDCardInteractor interactor;

    @Override
    protected IBaseUI createNullObject() {

        return new JDCardBindNullView();
    }

    @Override
    protected void onAttach(IBaseUI iBaseUI) {

    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {

    }

    @Override
    public BaseInteractor2 createInteractor(Context context) {
        // bindJdCard uses this field directly, so a bind before this runs would throw a
        // NullPointerException.
        interactor = new BindJDCardInteractor();
        return interactor;
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(final BaseEvent event) {

    }

    @Override
    public void onEventMainThread(final BaseEvent event) {

        if ("bindJdCardEnd".equals(event.getType())) {
            // 绑定JD卡请求结束

            // 业务数据
            Bundle bundle = event.getBundle();
            if (bundle != null) {
                Serializable sufSerializable = bundle.getSerializable("giftCardInfo");
                // An absent key or an object of another class shows the default tips view, the
                // same as a missing bundle.
                if (sufSerializable != null && sufSerializable instanceof GiftCardInfo) {
                    GiftCardInfo giftCardInfo = (GiftCardInfo) sufSerializable;

                    // 绑定成功
                    if (giftCardInfo.isSuccess) {
                        Intent intent = new Intent();
                        intent.putExtra("id", giftCardInfo.Id);
                        intent.putExtra("key", giftCardInfo.getKey());
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null to the view.
                        getUI().showToast(giftCardInfo.message + "");

                        // The calling page receives result code 200 with the "id" and "key"
                        // extras; the older card page starts this page with request code 200.
                        getUI().finishActivityWithResult(200, intent);
                    } else {
                        getUI().showMessageTipsView(giftCardInfo.message + "");
                    }
                } else {
                    getUI().showMessageTipsView();
                }
            } else {
                getUI().showMessageTipsView();
            }
        } else if ("bindJdCardError".equals(event.getType())) {
            // 绑定JD卡失败
            getUI().showMessageTipsView();
        }
    }

    /**
     * 绑定JD卡
     * @param jdCardSwitchStatus：JD卡开关状态
     */
    public void bindJdCard(BaseActivity baseActivity, String cardNo, int jdCardSwitchStatus) {

        // A null or empty card number is ignored: no request is sent, so no event comes back and
        // no tip is shown.
        if (!TextUtils.isEmpty(cardNo)) {
            interactor.bindJDCard(baseActivity, cardNo, jdCardSwitchStatus);
        }
    }

}
