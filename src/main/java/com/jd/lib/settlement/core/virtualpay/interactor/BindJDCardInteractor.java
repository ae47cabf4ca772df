/*
 * Sends the bindJDCard request that adds a card by its key: the key and gift type become JSON
 * params, and BindJDCardListener turns the reply into VirtualPayEvents posted back through this
 * interactor.
 */
package com.jd.lib.settlement.core.virtualpay.interactor;

import com.jd.lib.settlement.core.base.BaseInteractor2;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.OrderQueueHttpSetting;

import java.util.Locale;

public final class BindJDCardInteractor extends BaseInteractor2 {

    /**
     * 添加Y卡
     * @param key Y卡卡号
     */
    public final void bindJDCard(BaseActivity activity, String key, int texType) {

        OrderQueueHttpSetting settings = new OrderQueueHttpSetting();
        settings.setFunctionId("bindJDCard");
        // Locale.ROOT keeps upper-casing independent of the device locale, so "ab12i" becomes
        // "AB12I" everywhere; a null key throws here before anything is sent.
        settings.putJsonParam("key", key.toUpperCase(Locale.ROOT));
        settings.putJsonParam("giftType", texType);
        settings.setEffect(1);
        settings.setUseFastJsonParser(true);
        settings.setListener(new BindJDCardListener(this));

        addHttpSetting(settings);
        activity.getHttpGroupaAsynPool().add(settings);
    }

    @Override
    public final void cancleIO() {

    }

    @Override
    public final void clearState(int id) {

    }
}
