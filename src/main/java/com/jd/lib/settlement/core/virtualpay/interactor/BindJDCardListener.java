/*
 * Turns the bindJDCard reply into a GiftCardInfo and posts it as a bindJdCardEnd event, or posts
 * bindJdCardError when the request fails. The interactor is kept only to post events.
 */
package com.jd.lib.settlement.core.virtualpay.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.core.virtualpay.event.VirtualPayEvent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class BindJDCardListener implements HttpGroup.OnCommonListener {

    final BindJDCardInteractor interactor;

    BindJDCardListener(BindJDCardInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams mSettingParams) {
    }

    @Override
    public final void onError(HttpError error) {
        // No bundle is attached here, so receivers of bindJdCardError get no GiftCardInfo.
        interactor.postEvent(new VirtualPayEvent("bindJdCardError"));
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        GiftCardInfo card = new GiftCardInfo();
        VirtualPayEvent event = new VirtualPayEvent("bindJdCardEnd");
        try {
            JDJSONObject jObject = httpResponse.getFastJsonObject();
            JDJSONObject mObject = jObject.optJSONObject("bindJDCardInfo");
            if (mObject != null) {
                card.message = mObject.optString("message");
                card.Id = mObject.optString("id");
                card.Key = mObject.optString("key");
                card.isSuccess = mObject.optBoolean("flag");
            } else {
                // A reply without bindJDCardInfo counts as a failed bind; message, Id and Key stay
                // unset.
                card.isSuccess = false;
            }
        } catch (Exception e) {
            // A parse failure, such as a null response object, is only logged; the event below is
            // still posted with whatever fields were filled.
            if (Log.D) {
                e.printStackTrace();
            }
        }
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("giftCardInfo", card);
        event.setBundle(mBundle);
        interactor.postEvent(event);
    }

}
