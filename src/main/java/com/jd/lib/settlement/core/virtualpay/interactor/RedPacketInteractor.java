/*
 * Starts the two red-packet requests: requestRedPacketList copies the flags of a
 * RedPacketRequestBean into a getRedPacketList call handled by RedPacketDetailListener, and
 * queryRedPacketRules fetches rules through CardRequest.requestRules with a RedPacketRulesListener
 * given the rule key. Both hand this interactor to their listener for posting results.
 */
package com.jd.lib.settlement.core.virtualpay.interactor;

import android.text.TextUtils;

import com.jd.lib.settlement.core.base.BaseInteractor2;
import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketRequestBean;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

public final class RedPacketInteractor extends BaseInteractor2 {

    /**
     * 获取红包列表
     * @param requestBean 请求字段
     */
    public final void requestRedPacketList(BaseActivity activity, RedPacketRequestBean requestBean) {
        OrderQueueHttpSetting mSettings = new OrderQueueHttpSetting();
        mSettings.setFunctionId("getRedPacketList");

        // A null requestBean throws on this first field read, before anything is sent; each flag
        // goes out under its own name without checks.
        mSettings.putJsonParam("isYYS", requestBean.isYYS);
        mSettings.putJsonParam("locBuy", requestBean.locBuy);
        mSettings.putJsonParam("isIousBuy", requestBean.isIousBuy);
        mSettings.putJsonParam("solidCard", requestBean.solidCard);
        mSettings.putJsonParam("isInternational", requestBean.isInternational);
        mSettings.putJsonParam("giftBuy", requestBean.giftBuy);
        mSettings.putJsonParam("isPresale", requestBean.isPresale);
        mSettings.putJsonParam("isSmartFridge", requestBean.isSmartFridge);
        // businessId is added only when non-empty, so an absent value leaves the param out instead
        // of sending an empty string.
        String businessId = AdvertUtils.getBusinessId();
        if (!TextUtils.isEmpty(businessId)) {
            mSettings.putJsonParam("businessId", businessId);
        }
        mSettings.putJsonParam("isRegularBuy",requestBean.isRegularBuy);
        // A transferJson that fails to parse is logged and skipped; the request still goes out
        // without it.
        if (!TextUtils.isEmpty(requestBean.transferJson)) {
            try {
                mSettings.putJsonParam("transferJson", new JSONObject(requestBean.transferJson));
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        // Passed through unchanged from the bean; the setting decides how it is used.
        mSettings.setAddTransferJson(requestBean.addTransferJson);
        mSettings.setUseFastJsonParser(true);

        mSettings.setListener(new RedPacketDetailListener(this));

        addHttpSetting(mSettings);
        activity.getHttpGroupaAsynPool().add(mSettings);
    }

    /**
     * 获取红包规则
     * @param ruleKey 规则主键
     */
    public final void queryRedPacketRules(BaseActivity activity, final String ruleKey) {
        // 红包规则的 giftType 为 9
        CardRequest.requestRules(activity, 9, new RedPacketRulesListener(this, ruleKey));
    }
}
