/*
 * Applies a useOrCancelLiPinKaByPage reply to the shared NewCurrentOrder after a card is selected
 * or deselected. It posts useOrCancelLiPinkaStart on start, a data-change event as soon as the
 * reply object is read, then either useOrCancelLiPinkaEnd with the updated order in its bundle or
 * useOrCancelLiPinkaError. The page number and selection state given by JDCardInteractor are
 * written onto the order along with the reply data.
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

final class UseCancelGiftCardListener implements HttpGroup.OnAllListener {

    final JDCardInteractor interactor;

    final NewCurrentOrder  order;

    /**
     * Page requested in useOrCancelGiftCard; stored as order.jdCardPageNum.
     */
    final int              pageNum;

    /**
     * The added flag of the request: true when the card was being used.
     */
    final boolean          selected;

    UseCancelGiftCardListener(JDCardInteractor interactor, NewCurrentOrder order, int pageNum, boolean selected) {
        this.interactor = interactor;
        this.order = order;
        this.pageNum = pageNum;
        this.selected = selected;
    }

    @Override
    public final void onStart() {
        interactor.postEvent(new VirtualPayEvent("useOrCancelLiPinkaStart"));
    }

    @Override
    public final void onError(HttpError error) {
        interactor.postEvent(new VirtualPayEvent("useOrCancelLiPinkaError"));
    }

    @Override
    public final void onEnd(HttpResponse response) {
        try {
            JDJSONObject jObject = response.getFastJsonObject();
            // Posted before the order check, so it fires even when the order is null or parsing
            // later fails; a null reply object makes the next line throw and ends in the error
            // event.
            interactor.postEvent(new VirtualPayEvent("SETTLMENT_USE_CANCEL_JDCARD_NOTIFY_DATACHANGE"));
            if (order != null) {
                VirtualPayEvent event = new VirtualPayEvent("useOrCancelLiPinkaEnd");
                JDJSONObject mObject = jObject.optJSONObject("notifyInfos");
                NotifyInfos mNotifyInfos = null;
                if (mObject != null) {
                    mNotifyInfos = JDJSON.parseObject(mObject.toString(), NotifyInfos.class);
                }
                // Cleared to null when the reply has no notifyInfos; unlike the refresh listener,
                // supportBindECardMsg is not touched.
                order.notifyInfos = mNotifyInfos;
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
                order.setFunctionId("useOrCancelLiPinKaByPage");
                order.setMaxSelectNum(jObject.optInt("maxSelectNum"));
                // Missing or JSON-null eCardAvailable defaults to true.
                if (!jObject.isNull("eCardAvailable")) {
                    order.seteCardAvailable(jObject.optBoolean("eCardAvailable"));
                } else {
                    order.seteCardAvailable(true);
                }
                mObject = jObject.optJSONObject("getGiftCard");
                // Without getGiftCard, page number, selection state and card list are left as they
                // were.
                if (mObject != null) {
                    order.setHelpMsg(mObject.optString("HelpMsg"));
                    order.setHelpMsgECard(mObject.optString("HelpMsgECard"));
                    // Scan flags come from isScanMessage and isScanGiftGard here, not the
                    // New-suffixed keys read on refresh.
                    order.setIsScanMessage(mObject.optString("isScanMessage"));
                    order.setScanGiftGard(mObject.optString("isScanGiftGard"));
                    order.cantUseMessage = mObject.optString("cantUseMessage");
                    order.preparedMessage = mObject.optString("preparedMessage");
                    order.jdCardExceptionMainMsg = mObject.optString("exceptionMsg1");
                    order.jdCardExceptionMsg = mObject.optString("exceptionMsg2");
                    order.jdCardExceptionType = mObject.optInt("exceptionType");
                    order.resultCode = mObject.optString("resultCode");
                    // 已选的Y卡张数
                    order.isSelectedCardNum = mObject.optInt("isSelectedCardNum");
                    // 当前页码
                    order.jdCardPageNum = pageNum;
                    // 是否勾选了Y卡
                    order.isJDCardSelected = selected;
                    JDJSONArray array = mObject.optJSONArray("AllGiftCards");
                    // The returned page always replaces the available list; the unavailable list
                    // is never changed here.
                    if (array != null) {
                        ArrayList<GiftCardInfo> cards = (ArrayList<GiftCardInfo>) JDJSON.parseArray(array.toString(), GiftCardInfo.class);
                        order.setAvailableGiftCardInfo(cards);
                    }
                }
                // The bundle holds the same order instance that was just updated.
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("mNewCurrentOrder", order);
                event.setBundle(mBundle);
                interactor.postEvent(event);
            } else {
                // A null order posts the error event after the data-change event already went out.
                interactor.postEvent(new VirtualPayEvent("useOrCancelLiPinkaError"));
            }
        } catch (Exception e) {
            // Partial writes stay on the order; only the error event follows.
            if (Log.D) {
                Log.d(TAG, "Exception-->>" + e.getMessage());
            }
            interactor.postEvent(new VirtualPayEvent("useOrCancelLiPinkaError"));
        }
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    private static final String TAG = "EditJDCardInteractor";

}
