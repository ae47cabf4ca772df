/*
 * Applies a getGiftCardByPage reply to the shared NewCurrentOrder: notification blocks, limits,
 * messages, counters and one page of cards are written into the order in place, which is then
 * posted inside a refreshJdCardEnd event. refreshJdCardStart and refreshJdCardError bracket the
 * request, and any failure while reading the reply posts refreshJdCardError. Because the order is
 * mutated directly, other holders of it see the new values even before the event arrives.
 */
package com.jd.lib.settlement.core.virtualpay.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.core.virtualpay.event.VirtualPayEvent;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

final class RefreshGiftCardListener implements HttpGroup.OnAllListener {

    final JDCardInteractor interactor;

    final NewCurrentOrder  order;

    /**
     * Copy of the isAvailable passed to queryGiftCards; decides which card list the reply fills.
     */
    final boolean          available;

    RefreshGiftCardListener(JDCardInteractor interactor, NewCurrentOrder order,   boolean available) {
        this.interactor = interactor;
        this.order = order;
        this.available = available;
    }

    @Override
    public final void onStart() {
        interactor.postEvent(new VirtualPayEvent("refreshJdCardStart"));
    }

    @Override
    public final void onError(HttpError error) {
        interactor.postEvent(new VirtualPayEvent("refreshJdCardError"));
    }

    @Override
    public final void onEnd(HttpResponse response) {
        try {
            // A null response object makes the next field read throw, which the catch turns into
            // refreshJdCardError.
            JDJSONObject jObject = response.getFastJsonObject();

            if (order != null) {
                VirtualPayEvent event = new VirtualPayEvent("refreshJdCardEnd");
                JDJSONObject mObject = jObject.optJSONObject("notifyInfos");
                // notifyInfos is always overwritten: a reply without it clears any earlier value
                // to null, as do the three blocks below.
                NotifyInfos mNotifyInfos = null;
                if (mObject != null) {
                    mNotifyInfos = JDJSON.parseObject(mObject.toString(), NotifyInfos.class);
                }
                order.notifyInfos = mNotifyInfos;
                mObject = jObject.optJSONObject("supportBindECardMsg");
                if (mObject != null) {
                    order.supportBindECardMsg = JDJSON.parseObject(mObject.toString(), NotifyInfos.class);
                } else {
                    order.supportBindECardMsg = null;
                }
                mObject = jObject.optJSONObject("cantUseBottomNotifyInfos");
                if (mObject != null) {
                    order.cantUseBottomNotifyInfos = JDJSON.parseObject(mObject.toString(), NotifyInfos.class);
                } else {
                    order.cantUseBottomNotifyInfos = null;
                }
                mObject = jObject.optJSONObject("canUseBottomNotifyInfos");
                if (mObject != null) {
                    order.canUseBottomNotifyInfos = JDJSON.parseObject(mObject.toString(), NotifyInfos.class);
                } else {
                    order.canUseBottomNotifyInfos = null;
                }
                // Records which call last filled the order, getGiftCardByPage here and
                // useOrCancelLiPinKaByPage in the use/cancel listener.
                order.setFunctionId("getGiftCardByPage");
                order.setMaxSelectNum(jObject.optInt("maxSelectNum"));
                // A missing or JSON-null eCardAvailable counts as true; only an explicit value can
                // turn it off.
                if (!jObject.isNull("eCardAvailable")) {
                    order.seteCardAvailable(jObject.optBoolean("eCardAvailable"));
                } else {
                    order.seteCardAvailable(true);
                }
                mObject = jObject.optJSONObject("getGiftCard");
                // Without getGiftCard the help texts, counters and card lists keep their previous
                // values.
                if (mObject != null) {
                    order.setHelpMsg(mObject.optString("HelpMsg"));
                    order.setHelpMsgECard(mObject.optString("HelpMsgECard"));
                    // 是否显示扫码
                    order.isScanMessageNew = mObject.optString("isScanMessageNew");
                    // 是否显示扫码
                    order.isScanGiftGardNew = mObject.optString("isScanGiftGardNew");
                    order.cantUseMessage = mObject.optString("cantUseMessage");
                    order.preparedMessage = mObject.optString("preparedMessage");
                    order.resultCode = mObject.optString("resultCode");
                    order.jdCardExceptionMainMsg = mObject.optString("exceptionMsg1");
                    order.jdCardExceptionMsg = mObject.optString("exceptionMsg2");
                    order.jdCardExceptionType = mObject.optInt("exceptionType");
                    // 可用卡片总张数
                    order.availableTotal = mObject.optInt("availableTotal");
                    // 不可用卡片总张数
                    order.unAvailableTotal = mObject.optInt("unAvailableTotal");
                    // 已选的Y卡张数
                    order.isSelectedCardNum = mObject.optInt("isSelectedCardNum");
                    //刷新Y卡区分可用不可用Y卡
                    order.isAvailable = available;
                    JDJSONArray array = mObject.optJSONArray("AllGiftCards");
                    // If AllGiftCards is absent, neither list is replaced, so the previous page's
                    // cards remain.
                    if (array != null) {
                        ArrayList<GiftCardInfo> cards = (ArrayList<GiftCardInfo>) JDJSON.parseArray(array.toString(), GiftCardInfo.class);
                        // available=true replaces the available list, false the unavailable list;
                        // e.g. a query with isAvailable=false leaves the available cards
                        // untouched.
                        if (available) {
                            order.setAvailableGiftCardInfo(cards);
                        } else {
                            order.setUnAvialableGiftCardInfo(cards);
                        }
                    }
                }
                // The same order instance travels in the bundle under "mNewCurrentOrder", so
                // receivers read the fields set above.
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("mNewCurrentOrder", order);
                event.setBundle(mBundle);
                interactor.postEvent(event);
            } else {
                // A null order gives nothing to update, so it is reported as an error.
                interactor.postEvent(new VirtualPayEvent("refreshJdCardError"));
            }
        } catch (Exception e) {
            // Fields already written before the exception stay on the order; only the error event
            // is posted.
            if (Log.D) {
                Log.d(TAG, "Exception-->>" + e.getMessage());
            }
            interactor.postEvent(new VirtualPayEvent("refreshJdCardError"));
        }
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    private static final String TAG = "EditJDCardInteractor";

}
