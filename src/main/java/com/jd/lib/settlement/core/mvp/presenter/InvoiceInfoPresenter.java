/*
 * Serves the invoice editors with three requests. queryInvoiceInfo loads the invoice options,
 * loadInvoiceUseRule loads the use rules (rule type 2), and checkInvoiceRule checks the invoice
 * before it is saved. Every answer goes to the callback field. The constructor sets it to the
 * activity when the activity is an InvoiceInfoView, and subclasses bind or build their own. The
 * callback must be set before any request, because each answer path calls it directly.
 */
package com.jd.lib.settlement.core.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoParams;
import com.jd.lib.settlement.core.entity.invoice.OrderInvoiceInfo;
import com.jd.lib.settlement.core.mvp.view.InvoiceInfoCallback;
import com.jd.lib.settlement.core.mvp.view.InvoiceInfoView;
import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.core.utils.NewCurrentOrderHelper;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.receipt.util.OrderJsonUtils;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Presenter of the older invoice editors: loads the invoice options (functionId invoiceGeneral,
 * its "invoiceInfo" read as InvoiceInfoNew), the use rules, and checks the tax id before saving
 * (ruleCheck with the order and its invoice). Answers go to the callback: the attached screen,
 * or the one bound.
 */
public class InvoiceInfoPresenter extends BasePresenter<InvoiceInfoView> {
    /**
     * Kept so the rule request can check for, and cast to, a BaseActivity.
     */
    protected final Activity activity;
    /**
     * The activity's own asynchronous pool when it is a BaseActivity, otherwise one from
     * HttpGroupUtil. It carries the invoice and check requests, while the rule request goes
     * through CardRequest.
     */
    private final HttpGroup httpGroup;
    /**
     * Receiver of every answer. It is protected so that InvoicePresenter and ReceiptInfoPresenter
     * can replace the activity default.
     */
    protected InvoiceInfoCallback callback;

    public InvoiceInfoPresenter(Activity activity) {
        this.activity = activity;
        httpGroup = activity instanceof BaseActivity ? ((BaseActivity) activity).getHttpGroupaAsynPool()
                : new HttpGroupUtil().getHttpGroupaAsynPool();
        // An activity that is itself the view is both attached and used as the callback, so
        // answers reach it without further set-up.
        if (activity instanceof InvoiceInfoView) {
            attachUI((InvoiceInfoView) activity);
            callback = (InvoiceInfoView) activity;
        }
    }

    public void queryInvoiceInfo(SubmitOrderProductInfo productInfo, InvoiceInfoParams params, NewCurrentOrder order) {
        // Without an order there is nothing to build the request from, so the callback gets the
        // empty answer at once.
        if (order == null) {
            callback.sendNullObjectData();
            return;
        }
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        setting.setFunctionId("invoiceGeneral");
        // The order and the product info make up the whole JSON body, and the order's
        // addTransferJson is sent with it.
        setting.setJsonParams(OrderJsonUtils.buildOrderJson(order, productInfo));
        setting.setAddTransferJson(order.addTransferJson);
        setting.setNotifyUser(false);
        setting.setUseFastJsonParser(true);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject answer = response.getFastJsonObject();
                JDJSONObject infoJson = answer == null ? null : answer.optJSONObject("invoiceInfo");
                InvoiceInfoNew info = null;
                // An answer without invoiceInfo passes a null info to queryInvoiceAllData, and
                // ReceiptInfoPresenter treats that like the empty answer.
                if (infoJson != null) {
                    info = JDJSON.parseObject(infoJson.toString(), InvoiceInfoNew.class);
                    // The parsed info records invoiceGeneral as its request name and, when the
                    // answer has them, the notifyInfos parsed as NotifyInfos.
                    info.functionId = "invoiceGeneral";
                    JDJSONObject notify = answer.optJSONObject("notifyInfos");
                    if (notify != null) {
                        info.notifyInfos = JDJSON.parseObject(notify.toString(), NotifyInfos.class);
                    }
                }
                callback.queryInvoiceAllData(info);
            }

            @Override
            public void onError(HttpError error) {
                callback.sendNullObjectData();
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }
        });
        httpGroup.add(setting);
    }

    public void loadInvoiceUseRule() {
        // The rule request needs a BaseActivity. For any other activity no request is made and the
        // callback hears nothing.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        CardRequest.requestRules((BaseActivity) activity, 2, new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject answer = response.getFastJsonObject();
                JDJSONObject rules = answer == null ? null : answer.optJSONObject("invoiceUseRule");
                // An answer without invoiceUseRule, like any network error, leaves the callback
                // uncalled.
                if (rules != null) {
                    List<ListDialogEntity> items = SettlementOrderUtils.parseDialogEntities(rules);
                    callback.queryInvoiceRuleData(items);
                }
            }

            @Override
            public void onError(HttpError error) {
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }
        });
    }

    /**
     * A network failure lets the invoice be saved, as the invoice page does.
     */
    public void checkInvoiceRule(OrderInvoiceInfo orderInvoiceInfo) {
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        setting.setFunctionId("ruleCheck");
        setting.setPost(true);
        setting.setNotifyUser(false);
        // The check is a ruleCheck post that names saveInvoice as the step it guards. Its order
        // string carries the current invoice.
        setting.putJsonParam("functionId", "saveInvoice");
        // The order's invoice is serialised and put under "invoice" in the order JSON. A JSON
        // error at this step is thrown as an IllegalStateException, and no request is sent.
        JSONObject orderStr = NewCurrentOrderHelper.toOrderStr(orderInvoiceInfo.currentOrder);
        try {
            orderStr.put("invoice", new JSONObject(JDJSON.toJSONString(orderInvoiceInfo.currentOrder.getNewCurrentOrderInvoice())));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setting.putJsonParam("OrderStr", orderStr);
        setting.setEffect(1);
        setting.setUseFastJsonParser(true);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject answer = response.getFastJsonObject();
                // With a body, flag decides whether saving may go on, and a missing message
                // becomes an empty string. Without a body the callback is not called at all.
                if (answer != null) {
                    String message = answer.optString("message");
                    callback.queryInvoiceRuleCheck(answer.optBoolean("flag"), TextUtils.isEmpty(message) ? "" : message);
                }
            }

            @Override
            public void onError(HttpError error) {
                callback.queryInvoiceRuleCheck(true, "");
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }
        });
        httpGroup.add(setting);
    }

    @Override
    protected IBaseUI createNullObject() {
        // Every method of this view does nothing, and isRetain is false.
        return new InvoiceInfoView() {
            @Override
            public void queryInvoiceAllData(InvoiceInfoNew invoiceInfo) {
            }

            @Override
            public void queryInvoiceRuleData(List<ListDialogEntity> ruleList) {
            }

            @Override
            public void queryInvoiceRuleCheck(boolean canSave, String message) {
            }

            @Override
            public void sendNullObjectData() {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public boolean isRetain() {
                return false;
            }
        };
    }
}
