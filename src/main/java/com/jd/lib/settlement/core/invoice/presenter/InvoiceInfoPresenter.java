/*
 * Requests the tax id rules of rule type 6 for an invoice form and hands the parsed entries to
 * that form. The form passed to loadInvoiceCodeRule is attached before the request goes out, so
 * the answer reaches it through getUI(). createNullObject supplies a view whose every method does
 * nothing.
 */
package com.jd.lib.settlement.core.invoice.presenter;

import android.app.Activity;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.invoice.view.InvoiceInfoView;
import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

/**
 * Presenter of the invoice type forms: loads the tax id rules (rule type 6, "invoiceCodeRule")
 * for the form that asks.
 */
public class InvoiceInfoPresenter extends BasePresenter<InvoiceInfoView> {
    private final Activity activity;

    public InvoiceInfoPresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadInvoiceCodeRule(InvoiceInfoView view) {
        // The rule request takes a BaseActivity. For any other activity the form is not attached
        // and gets no answer.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        // Attaching before the request is sent lets the listener reach this form through getUI()
        // when the answer arrives.
        attachUI(view);
        CardRequest.requestRules((BaseActivity) activity, 6, new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject answer = response.getFastJsonObject();
                // A missing body or a missing invoiceCodeRule object leaves the form untouched.
                // Network errors are ignored the same way in onError.
                JDJSONObject rules = answer == null ? null : answer.optJSONObject("invoiceCodeRule");
                if (rules != null) {
                    getUI().queryInvoiceCodeRuleData(SettlementOrderUtils.parseDialogEntities(rules));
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

    @Override
    protected IBaseUI createNullObject() {
        // Every method does nothing, and isRetain reports false.
        return new InvoiceInfoView() {
            @Override
            public void queryInvoiceCodeRuleData(List<ListDialogEntity> codeList) {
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
