/*
 * Converts the result of the payment-type request into a PayshipEvent, which it posts through the
 * PayInteractor. onError posts a "payship_error" event with no data. onEnd parses notice info, the
 * element name map, pickMessage, imageDomain and the paymentInfo list into a Bundle, then posts it
 * as "payship_pay_success". When the fast JSON object is null, no event is posted.
 */
package com.jd.lib.settlement.pay.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.payment.PaymentInfoAll;
import com.jd.lib.settlement.core.payship.event.PayshipEvent;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

final class ResponseListener implements HttpGroup.OnCommonListener {

    final PayInteractor interactor;

    ResponseListener(PayInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {

    }

    @Override
    public void onError(HttpError error) {
        if (Log.D)
            Log.d("PayInteractor", "onError()");
        PayshipEvent payshipEvent = new PayshipEvent("payship_error");
        interactor.postEvent(payshipEvent);
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (Log.D)
            Log.d("PayInteractor", "httpResponse.getJSONObject():" + httpResponse.getJSONObject());
        // Uses the fast JSON object because PayInteractor enables the fast JSON parser on this
        // request.
        JDJSONObject response = httpResponse.getFastJsonObject();
        // A null body posts neither a success nor an error event, so subscribers receive nothing
        // for this response.
        if (null != response) {
            if (Log.D)
                Log.d("PayInteractor", "paymentType====" + " " + httpResponse.getString());

            // Always sent as non-null; its notifyInfos stays null when the response has no
            // "notifyInfos" object.
            NotifyMessage notifyMessage = new NotifyMessage();
            JDJSONObject noticjsonObject = response.optJSONObject("notifyInfos");
            if (null != noticjsonObject) {
                NotifyInfos notifyInfos = (NotifyInfos) JDJSON.parseObject(noticjsonObject.toString(), NotifyInfos.class);
                notifyMessage.notifyInfos = notifyInfos;
            }

            // Starts as an empty map so the bundle never carries null for this key when
            // "elementNameMap" is missing.
            ElementNameMap elementNameMap = new ElementNameMap();
            JDJSONObject elementNameMapJsonObj = response.optJSONObject("elementNameMap");
            if (null != elementNameMapJsonObj) {
                elementNameMap = (ElementNameMap) JDJSON.parseObject(elementNameMapJsonObj.toString(), ElementNameMap.class);
            }
            String pickMessage = response.optString("pickMessage");
            String imageDomain = response.optString("imageDomain");
            // Stays null when "paymentInfo" is absent, and that null is put into the bundle.
            ArrayList<PaymentInfoAll> paymentInfoAllArrayList = null;
            JDJSONArray paymentInfoAllArrays = response.optJSONArray("paymentInfo");
            if (null != paymentInfoAllArrays) {
                paymentInfoAllArrayList = (ArrayList<PaymentInfoAll>) JDJSONArray.parseArray(paymentInfoAllArrays.toString(), PaymentInfoAll.class);
            }
            // The success event is posted even when every optional field above is missing.
            PayshipEvent payshipEvent = new PayshipEvent("payship_pay_success");
            Bundle bundle = new Bundle();
            bundle.putSerializable("notifyMessage", notifyMessage);
            bundle.putString("pickMessage", pickMessage);
            bundle.putSerializable("imageDomain", imageDomain);
            bundle.putSerializable("paymentInfoAllArrayList", paymentInfoAllArrayList);
            bundle.putSerializable("elementNameMap", elementNameMap);
            payshipEvent.setBundle(bundle);
            interactor.postEvent(payshipEvent);
        }
    }
}
