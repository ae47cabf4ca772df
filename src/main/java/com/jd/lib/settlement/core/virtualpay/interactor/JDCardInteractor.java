/*
 * Builds and sends the card requests of the settlement card page. queryGiftCards fetches one page
 * of cards and useOrCancelGiftCard selects or deselects one card; both build the same cart and
 * order params from NewCurrentOrder and hand replies to listeners that update that order and post
 * VirtualPayEvents through this interactor. sendCardRequest and getJDCardRules delegate to
 * CardRequest.
 */
package com.jd.lib.settlement.core.virtualpay.interactor;

import android.text.TextUtils;

import com.jd.lib.settlement.core.base.BaseInteractor2;
import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.json.JSONObject;

public final class JDCardInteractor extends BaseInteractor2 {
    private static final String TAG = "EditJDCardInteractor";

    /**
     * 刷新Y卡
     */
    public final void queryGiftCards(BaseActivity activity, NewCurrentOrder mNewCurrentOrder,
                                     SubmitOrderProductInfo mSubmitOrderProductInfo,
                                     int type, int pageSize, int pageNum, boolean isAvailable) {
        // Without an order no request is made and no event is posted, so callers see no start or
        // end.
        if (null == mNewCurrentOrder) {
            return;
        }

        OrderQueueHttpSetting settings = new OrderQueueHttpSetting();
        settings.setFunctionId("getGiftCardByPage");
        try {
            // CartStr source, first match wins: is170 orders send getSkusJson, gift-buy orders
            // with a non-empty cart string send it parsed as JSON, and otherwise the checked cart
            // of mSubmitOrderProductInfo; if none applies CartStr is omitted.
            if (mNewCurrentOrder.is170()) {
                settings.putJsonParam("CartStr", SettlementOrderUtils.getSkusJson(mNewCurrentOrder));
            } else if (mNewCurrentOrder.isGiftbuy() && !TextUtils.isEmpty(mNewCurrentOrder.getCartStr())) {
                // A malformed cart string throws here and the outer catch skips every param below,
                // yet the request is still sent.
                settings.putJsonParam("CartStr", new JSONObject(mNewCurrentOrder.getCartStr()));
            } else if (mSubmitOrderProductInfo != null) {
                settings.putJsonParam("CartStr", mSubmitOrderProductInfo.toCheckedCartStr());
            }
            // The order flags below go out on every request, whichever CartStr branch ran.
            settings.putJsonParam("giftBuy", mNewCurrentOrder.isGiftbuy());
            settings.putJsonParam("isIousBuy", mNewCurrentOrder.isIousBuy());
            settings.putJsonParam("isRegularBuy", mNewCurrentOrder.isRegularBuy());
            settings.putJsonParam("isInternational", mNewCurrentOrder.getIsInternational());
            settings.putJsonParam("isYYS", mNewCurrentOrder.isYYS());
            // pageSize and pageNum pass through unchecked; isAvailable also reaches the listener,
            // which stores the returned cards as available or unavailable by it.
            settings.putJsonParam("giftType", type);
            settings.putJsonParam("pageSize", pageSize);
            settings.putJsonParam("pageNum", pageNum);
            settings.putJsonParam("isAvailable", isAvailable);
            if (!TextUtils.isEmpty(mNewCurrentOrder.transferJson)) {
                // Own try so that a bad transferJson drops only this param, not the ones after it.
                try {
                    settings.putJsonParam("transferJson", new JSONObject(mNewCurrentOrder.transferJson));
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
            // isPresale is sent only when true; a false value omits the key.
            if (mNewCurrentOrder.getIsPresale()) {
                settings.putJsonParam("isPresale", true);
            }
            String businessId = AdvertUtils.getBusinessId();
            if (!TextUtils.isEmpty(businessId)) {
                settings.putJsonParam("businessId", businessId);
            }
            settings.setAllTransferJson(mNewCurrentOrder);
            settings.setNotifyUser(false);
            settings.setEffect(1);
            // 排队时点击取消则关闭当前页面
            settings.setOnQueueCancelListener(new OrderQueueCancelListener(this, activity));
        } catch (Exception e) {
            // Failures are logged only; the listener is still set and the request sent with the
            // params gathered so far.
            if (Log.E) {
                Log.e(TAG, "refreshJDCard.Exception-->" + e.getMessage());
            }
        }
        settings.setUseFastJsonParser(true);
        settings.setListener(new RefreshGiftCardListener(this, mNewCurrentOrder, isAvailable));

        addHttpSetting(settings);
        activity.getHttpGroupaAsynPool().add(settings);
    }

    /**
     * 使用、禁用Y卡
     *
     * @param addCard
     */
    public final void useOrCancelGiftCard(BaseActivity activity, NewCurrentOrder mNewCurrentOrder,
                                          SubmitOrderProductInfo mSubmitOrderProductInfo, GiftCardInfo addCard,
                                          boolean added, int type, int pageSize, int pageNum) {
        // Same null rule as queryGiftCards: no request, no event.
        if (null == mNewCurrentOrder) {
            return;
        }
        OrderQueueHttpSetting settings = new OrderQueueHttpSetting();
        settings.setFunctionId("useOrCancelLiPinKaByPage");
        try {
            if (mNewCurrentOrder.is170()) {
                settings.putJsonParam("CartStr", SettlementOrderUtils.getSkusJson(mNewCurrentOrder));
            } else if (mNewCurrentOrder.isGiftbuy() && !TextUtils.isEmpty(mNewCurrentOrder.getCartStr())) {
                settings.putJsonParam("CartStr", new JSONObject(mNewCurrentOrder.getCartStr()));
            } else if (mSubmitOrderProductInfo != null) {
                settings.putJsonParam("CartStr", mSubmitOrderProductInfo.toCheckedCartStr());
            }
            settings.putJsonParam("giftBuy", mNewCurrentOrder.isGiftbuy());
            settings.putJsonParam("isIousBuy", mNewCurrentOrder.isIousBuy());
            settings.putJsonParam("isRegularBuy", mNewCurrentOrder.isRegularBuy());
            settings.putJsonParam("isInternational", mNewCurrentOrder.getIsInternational());
            settings.putJsonParam("isYYS", mNewCurrentOrder.isYYS());
            settings.putJsonParam("giftType", type);
            settings.putJsonParam("pageSize", pageSize);
            settings.putJsonParam("pageNum", pageNum);
            if (!TextUtils.isEmpty(mNewCurrentOrder.transferJson)) {
                try {
                    settings.putJsonParam("transferJson", new JSONObject(mNewCurrentOrder.transferJson));
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
            // OrderStr names the card to change: Id and Key from addCard, with Selected true to
            // use it and false to cancel it, e.g. added=false deselects that card. A null addCard
            // throws here, so OrderStr and all later params are skipped.
            JSONObject orderStrJson = new JSONObject();
            orderStrJson.put("Id", addCard.Id);
            orderStrJson.put("Key", addCard.Key);
            orderStrJson.put("Selected", added);
            orderStrJson.put("needRemark", mNewCurrentOrder.getNeedRemark());
            orderStrJson.put("isOpenPaymentPassword", mNewCurrentOrder.getIsOpenPaymentPassword());
            settings.putJsonParam("OrderStr", orderStrJson);
            if (mNewCurrentOrder.getIsPresale()) {
                settings.putJsonParam("isPresale", true);
            }
            String businessId = AdvertUtils.getBusinessId();
            if (!TextUtils.isEmpty(businessId)) {
                settings.putJsonParam("businessId", businessId);
            }
            settings.setAllTransferJson(mNewCurrentOrder);
            settings.setNotifyUser(false);
            settings.setEffect(1);
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "refreshJDCard.Exception-->" + e.getMessage());
            }
        }

        settings.setOnTouchEvent(true);
        settings.setUseFastJsonParser(true);
        // pageNum and added go to the listener, which records them on the order as the current
        // page and selected state when the reply has getGiftCard.
        settings.setListener(new UseCancelGiftCardListener(this, mNewCurrentOrder, pageNum, added));

        activity.getHttpGroupaAsynPool().add(settings);
    }

    /**
     * Static helper for callers holding only an HttpGroup: builds a CardRequest for the cart and
     * order and starts it with the callback.
     */
    public static void sendCardRequest(HttpGroup httpGroup, SubmitOrderProductInfo mSubmitOrderProductInfo,
                                       NewCurrentOrder mNewCurrentOrder, CardRequest.CardRequestCallback callback) {
        CardRequest request = null;
        try {
            request = new CardRequest(httpGroup, mSubmitOrderProductInfo, mNewCurrentOrder);
            // The security URL is used only when an order exists and TextFormatUtils.isRefreshUrl
            // accepts its getShowSecurityUrl value.
            if (mNewCurrentOrder != null
                    && TextFormatUtils.isRefreshUrl(mNewCurrentOrder, mNewCurrentOrder.getShowSecurityUrl())) {
                request.useSecurityUrl();
            }
            request.request(callback);
        } catch (IllegalAccessException e) {
            // An IllegalAccessException from building or sending is logged under Log.D only;
            // nothing is rethrown and no error is reported to callback here.
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * key names the response field JDCardRulesListener reads; giftType selects the rules queried.
     */
    public final void getJDCardRules(BaseActivity activity, int giftType, final String key) {
        CardRequest.requestRules(activity, giftType, new JDCardRulesListener(this, key));
    }

    @Override
    public final void cancleIO() {

    }

    @Override
    public final void clearState(int id) {

    }
}
