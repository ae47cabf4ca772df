/*
 * Parses the "getServerService" answer into a ServiceResponse and posts it to the service view
 * model, or posts an error event to the service view. Success needs a non-null response with a
 * JSON body whose "code" is "0". Then the extended-warranty and home-service parts are parsed by
 * VenderServiceJsonUtils and the gift box fields are copied here. A null response, a missing body,
 * any other code, any exception thrown while parsing and a network error all post
 * "GetServerServiceErrorEventAction" with no payload.
 */
package com.jd.lib.settlement.receipt.request;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.receipt.model.GiftBox;
import com.jd.lib.settlement.receipt.model.ServiceResponse;
import com.jd.lib.settlement.receipt.util.VenderServiceJsonUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.aac.util.SyncEventBus;

/**
 * 获取服务的回调listener
 */
final class ServiceResponseListener implements HttpGroup.OnCommonListener {
    final ServiceRequester requester;

    ServiceResponseListener(ServiceRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        // The catch-all turns any parse failure into the error event instead of letting it escape
        // the callback.
        try {
            if (httpResponse != null) {
                if (Log.D) {
                    Log.d(ServiceRequester.TAG, "httpResponse : " + httpResponse.getString());
                }
                JDJSONObject jsonObject = (JDJSONObject) httpResponse.getFastJsonObject();
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    // Only the exact string "0" counts as success; any other code, including a
                    // missing one, goes to the error event.
                    if ("0".equals(code)) {
                        ServiceResponse response = new ServiceResponse();
                        // 解析延保
                        VenderServiceJsonUtils.parseYanBao(response, jsonObject.optJSONObject("yanBaoInfo"));
                        // 解析到家服务
                        VenderServiceJsonUtils.parseHomeService(response, jsonObject.optJSONObject("homeServiceInfo"));
                        // 解析礼盒数据
                        JDJSONObject jdGiftBox = jsonObject.optJSONObject("jdGiftBoxInfo");
                        // The gift box is optional; without it the gift fields keep the defaults
                        // of a new ServiceResponse.
                        if (jdGiftBox != null) {
                            response.giftSkuId = jdGiftBox.optString("skuId");
                            response.giftTitle = jdGiftBox.optString("title");
                            response.giftIcon = jdGiftBox.optString("icon");
                            JDJSONArray jdJsonArray = jdGiftBox.optJSONArray("giftBoxList");
                            // The gift list is parsed into GiftBox entities by turning the array
                            // back into a string first.
                            if (jdJsonArray != null) {
                                response.giftBoxList = JDJSON.parseArray(jdJsonArray.toString(),
                                        GiftBox.class);
                            }
                        }
                        Bundle data = new Bundle();
                        data.putSerializable("service_response", response);
                        // Success goes to "ServiceViewModelAction" with a payload, while every
                        // error path goes to "ServiceViewAction" without one.
                        SyncEventBus.getInstances(requester.pageTag).postToMainThread("ServiceViewModelAction", "GetServerServiceSuccessEventAction", data);
                    } else {
                        SyncEventBus.getInstances(requester.pageTag).postToMainThread("ServiceViewAction", "GetServerServiceErrorEventAction");
                    }
                } else {
                    SyncEventBus.getInstances(requester.pageTag).postToMainThread("ServiceViewAction", "GetServerServiceErrorEventAction");
                }
            } else {
                SyncEventBus.getInstances(requester.pageTag).postToMainThread("ServiceViewAction", "GetServerServiceErrorEventAction");
            }
        } catch (Exception e) {
            SyncEventBus.getInstances(requester.pageTag).postToMainThread("ServiceViewAction", "GetServerServiceErrorEventAction");
            // The stack trace is printed only in debug builds; the error event above has already
            // been posted.
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(HttpError httpError) {
        // A network failure posts the same error event as a bad response.
        SyncEventBus.getInstances(requester.pageTag).postToMainThread("ServiceViewAction", "GetServerServiceErrorEventAction");
    }
}
