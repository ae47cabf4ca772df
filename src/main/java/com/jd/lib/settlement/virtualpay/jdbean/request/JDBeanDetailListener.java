/*
 * Turns the getJdBeanDetail HTTP result into events on the SyncEventBus instance keyed by the
 * request's pageTag, posted to the main thread. Every failure posts
 * getJdBeanDetailErrorEventAction under JdBeanViewAction, which is the action name JDBeanFragment
 * reports. The failures are no response, no parsed JSON object, a code other than "0", a thrown
 * exception, or an HTTP error. Success parses jdBeanInfo into a JDBeanInfo and posts it in a
 * Bundle under JdBeanViewModelAction instead.
 */
package com.jd.lib.settlement.virtualpay.jdbean.request;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.aac.util.SyncEventBus;

final class JDBeanDetailListener implements HttpGroup.OnCommonListener {

    /**
     * This holds the JDBeanDetailRequest, and only its pageTag is read, to pick the event bus
     * instance.
     */
    final JDBeanDetailRequest fragment;

    JDBeanDetailListener(JDBeanDetailRequest fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        try {

            if (httpResponse == null) {
                SyncEventBus
                        .getInstances(fragment.pageTag)
                        .postToMainThread("JdBeanViewAction",
                                "getJdBeanDetailErrorEventAction");
                return;
            }
            if (Log.D) {
                Log.d(JDBeanDetailRequest.tag,"httpResponse : "+httpResponse.getString());
            }
            JDJSONObject responseObject = httpResponse.getFastJsonObject();
            if (responseObject == null) {
                SyncEventBus
                        .getInstances(fragment.pageTag)
                        .postToMainThread("JdBeanViewAction",
                                "getJdBeanDetailErrorEventAction");
                return;
            }

            // Only the string "0" counts as success; any other code value takes the error path.
            if (!"0".equals(responseObject.optString("code"))) {
                SyncEventBus
                        .getInstances(fragment.pageTag)
                        .postToMainThread("JdBeanViewAction",
                                "getJdBeanDetailErrorEventAction");
                return;
            }

            JDJSONObject detail = responseObject.optJSONObject("jdBeanInfo");
            // With code "0" but no jdBeanInfo object, neither event is posted, so the view keeps
            // whatever it showed.
            if (detail != null) {
                Bundle bundle = new Bundle();
                // The object is serialised to text and parsed into JDBeanInfo. A parse failure
                // lands in the catch below and becomes the error event.
                JDBeanInfo jdBeanInfo = JDJSON.parseObject(detail.toString(),JDBeanInfo.class);
                bundle.putSerializable("JD_BEAN_INFO",jdBeanInfo);
                SyncEventBus
                        .getInstances(fragment.pageTag)
                        .postToMainThread("JdBeanViewModelAction",
                                "getJdBeanDetailSuccessEventAction",bundle);
            }

        }catch (Exception exception) {
            SyncEventBus
                    .getInstances(fragment.pageTag)
                    .postToMainThread("JdBeanViewAction",
                            "getJdBeanDetailErrorEventAction");
            if (Log.D) {
                exception.printStackTrace();
            }
        }

    }

    @Override
    public final void onError(HttpError httpError) {
        SyncEventBus
                .getInstances(fragment.pageTag)
                .postToMainThread("JdBeanViewAction",
                        "getJdBeanDetailErrorEventAction");
    }
}
