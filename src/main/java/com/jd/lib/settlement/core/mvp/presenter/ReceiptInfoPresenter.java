/*
 * Adapts the invoice presenter to a single screen that implements ReceiptInfoView. The constructor
 * replaces the callback with one that turns each invoice answer into a call on that screen. The
 * load and check methods are new entry points to the inherited requests. loadInvoiceCodeRule adds
 * the tax id rule request, rule type 6, whose entries fill the company list.
 */
package com.jd.lib.settlement.core.mvp.presenter;

import android.app.Activity;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoParams;
import com.jd.lib.settlement.core.entity.invoice.OrderInvoiceInfo;
import com.jd.lib.settlement.core.mvp.view.InvoiceInfoCallback;
import com.jd.lib.settlement.core.mvp.view.ReceiptInfoView;
import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

/**
 * InvoiceInfoPresenter as the single-screen invoice editor uses it, answering a ReceiptInfoView;
 * it also loads the tax id rules.
 */
public class ReceiptInfoPresenter extends InvoiceInfoPresenter {
    /**
     * Set only when the activity implements ReceiptInfoView. Both the callback and the code rule
     * answer call it.
     */
    private ReceiptInfoView view;

    public ReceiptInfoPresenter(Activity activity) {
        super(activity);
        // For any other activity the callback stays as the superclass constructor left it: the
        // activity when it is an InvoiceInfoView, otherwise unset.
        if (activity instanceof ReceiptInfoView) {
            view = (ReceiptInfoView) activity;
            callback = new InvoiceInfoCallback() {
                @Override
                public void queryInvoiceAllData(InvoiceInfoNew invoiceInfo) {
                    // A null info, which comes from an answer without invoiceInfo, only refreshes
                    // the screen, just as the empty answer does.
                    if (invoiceInfo == null) {
                        view.refreshInvoiceView();
                    } else {
                        view.onInvoiceInfoLoaded(invoiceInfo);
                    }
                }

                @Override
                public void queryInvoiceRuleData(List<ListDialogEntity> ruleList) {
                    view.showListDialog(ruleList);
                }

                @Override
                public void queryInvoiceRuleCheck(boolean canSave, String message) {
                    // When canSave is false, saving is blocked and the server message is shown. A
                    // network failure arrives here as true with an empty message.
                    view.onTaxpayerCheck(canSave, message);
                }

                @Override
                public void sendNullObjectData() {
                    view.refreshInvoiceView();
                }
            };
        }
    }

    public void loadInvoiceInfo(SubmitOrderProductInfo productInfo, InvoiceInfoParams params, NewCurrentOrder order) {
        queryInvoiceInfo(productInfo, params, order);
    }

    public void loadInvoiceNotice() {
        loadInvoiceUseRule();
    }

    public void checkTaxpayer(OrderInvoiceInfo orderInvoiceInfo) {
        checkInvoiceRule(orderInvoiceInfo);
    }

    public void loadInvoiceCodeRule() {
        // As with the inherited rule request, an activity that is not a BaseActivity gets no
        // request and no answer.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        CardRequest.requestRules((BaseActivity) activity, 6, new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject answer = response.getFastJsonObject();
                JDJSONObject rules = answer == null ? null : answer.optJSONObject("invoiceCodeRule");
                // A missing invoiceCodeRule object, like any network error, leaves the company
                // list as it is.
                if (rules != null) {
                    view.showCompanyList(SettlementOrderUtils.parseDialogEntities(rules));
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
}
