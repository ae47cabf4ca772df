/*
 * Turns the lifecycle of one red-packet detail request into events posted through the owning
 * interactor. Each request posts three kinds of event: a start event when it begins, an error
 * event on a network failure or a body that is not JSON, and an end event with the parsed detail.
 * On success the response's "notifyInfos" and "redPacketDetail" objects are parsed into one
 * RedPacketDetailInfo. That info is put in a Bundle under the key RedPacketPresenter reads back.
 */
package com.jd.lib.settlement.core.virtualpay.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketDetail;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketDetailInfo;
import com.jd.lib.settlement.core.virtualpay.event.VirtualPayEvent;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 请求监听器
 */
final class RedPacketDetailListener implements HttpGroup.OnAllListener {

    /**
     * 外部类
     */
    final RedPacketInteractor interactor;

    RedPacketDetailListener(RedPacketInteractor interactor) {
        // The listener keeps no state of its own; every result leaves through this interactor's
        // postEvent.
        this.interactor = interactor;
    }

    @Override
    public void onStart() {

        // 发布开始事件
        VirtualPayEvent loadingEvent = new VirtualPayEvent("refreshRedPacketStart");
        interactor.postEvent(loadingEvent);
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onError(HttpError httpError) {

        // 发布加载失败事件
        VirtualPayEvent errorEvent = new VirtualPayEvent("refreshRedPacketError");
        interactor.postEvent(errorEvent);
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {

        // A null object here means the body was missing or could not be read as JSON; that case is
        // posted as the same error event as a network failure.
        JDJSONObject rootJSONObject = httpResponse.getFastJsonObject();

        if (Log.D) {
            // The raw body text is logged only when debug logging is on.
            Log.d("RedPacketInteractor", "rootJSONObject = " + httpResponse.getString());
        }

        if (rootJSONObject != null) {
            // 发布业务事件
            VirtualPayEvent businessEvent = new VirtualPayEvent("refreshRedPacketEnd");
            Bundle sufBundle = new Bundle();
            RedPacketDetailInfo redPacketDetailInfo = new RedPacketDetailInfo();

            // Each sub-object is optional. When one is absent, its field in the info stays unset,
            // so a body of {} still posts the end event with an empty info, not an error.
            JDJSONObject notifyInfosJSONObject = rootJSONObject.optJSONObject("notifyInfos");
            if (notifyInfosJSONObject != null) {
                NotifyInfos notifyInfos = JDJSON.parseObject(notifyInfosJSONObject.toString(), NotifyInfos.class);
                redPacketDetailInfo.notifyInfos = notifyInfos;
            }

            JDJSONObject redPacketDetailJSONObject = rootJSONObject.optJSONObject("redPacketDetail");
            if (redPacketDetailJSONObject != null) {
                RedPacketDetail redPacketDetail = JDJSON.parseObject(redPacketDetailJSONObject.toString(), RedPacketDetail.class);
                redPacketDetailInfo.redPacketDetail = redPacketDetail;
            }

            // This key must match the one RedPacketPresenter reads, or the page silently drops the
            // data.
            sufBundle.putSerializable("RED_PACKET_DETAIL_INFO", redPacketDetailInfo);
            businessEvent.setBundle(sufBundle);
            interactor.postEvent(businessEvent);
        } else {
            // 发布加载失败事件
            VirtualPayEvent errorEvent = new VirtualPayEvent("refreshRedPacketError");
            interactor.postEvent(errorEvent);
        }
    }
}
