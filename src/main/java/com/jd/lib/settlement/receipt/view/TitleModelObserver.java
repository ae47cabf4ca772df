/*
 * Rebinds the invoice-title dialog from each model update: it hides the dialog for models that
 * need no invoice or have type 2, otherwise it shows it, sets the coloured hint, binds the company
 * name and code, labels and checks the personal or company button, and installs the dropdown focus
 * listener and adapter. Checking a button triggers InvoiceTitleView.onCheckedChanged, so binding a
 * model also saves the title choice and toggles the company block.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.receipt.model.InvoiceTitleModel;
import com.jd.lib.settlement.receipt.adapter.TitleListAdapter;
import com.weltetia.common.R;
import com.weltetia.corelib.utils.Log;

import java.util.Map;

/**
 * {@link InvoiceTitleViewModel#data} observer
 */
final class TitleModelObserver implements Observer<InvoiceTitleModel> {
    final InvoiceTitleView view;

    TitleModelObserver(InvoiceTitleView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable InvoiceTitleModel model) {
        // The LiveData must also hold a value, so a model delivered while the stored value is null
        // is skipped.
        if (model != null && view.viewModel.data != null && view.viewModel.data.getValue() != null) {
            if ((model.isNotNeedInvoice) || model.invoiceTypeId == 2) {
                view.rootView.setVisibility(View.GONE);
            } else {
                // Showing and binding need an attached fragment for its resources; while it is
                // detached the visibility is left unchanged.
                if (view.fragment != null && view.fragment.isAdded()) {
                    view.rootView.setVisibility(View.VISIBLE);
                    try {
                        // R here is the common library's resource class; if the colour lookup
                        // throws, setColoredText never runs, the hint keeps its old text and a
                        // debug log is written.
                        SettlementUiUtils.setColoredText(view.hintText, model.invoiceTitleMsg
                                , view.fragment.getResources().getColor(R.color.c_848689));
                    } catch (Exception e) {
                        if (Log.D) {
                            Log.d(view.tag, "getResources().getColor() is failed");
                        }
                    }
                    //单位名称和识别码事件
                    view.bindCompanyName(model);
                    view.bindInvoiceCode(view.fragment,model);
                    //选择个人还是公司
                    Map<String, Object> titleList = model.invoiceTitle;
                    int type = model.selectedInvoiceTitle;
                    if ((titleList != null) && (!titleList.isEmpty())) {
                        for (Map.Entry<String, Object> entry : titleList.entrySet()) {
                            if (entry != null) {
                                // Keys are converted by OrderUtils.toInvoiceTitleType; 5 drives
                                // the company button and 4 the personal button, other types are
                                // ignored. Example: with selectedInvoiceTitle 5 the company button
                                // gets checked.
                                int id = OrderUtils.toInvoiceTitleType(entry.getKey());
                                if(id == 5){
                                    if (entry.getValue() instanceof String) {
                                        view.companyButton.setText((String) entry.getValue());
                                    }
                                    if (type == id) {
                                        view.companyButton.setChecked(true);
                                    }
                                }else if(id == 4){
                                    if (entry.getValue() instanceof String) {
                                        view.personalButton.setText((String) entry.getValue());
                                    }
                                    if (type == id) {
                                        view.personalButton.setChecked(true);
                                    }
                                }
                            }
                        }
                        // Only reached when the title map is non-empty; if no entry matched the
                        // selected type, personal is checked.
                        if ((!view.personalButton.isChecked()) && (!view.companyButton.isChecked())) {//默认选择个人
                            view.personalButton.setChecked(true);
                        }
                    }
                    if (view.companyNameList != null) {
                        Map<Integer, Object> usualInvoiceList = model.usualInvoiceList;
                        // A new focus listener replaces the previous one on every bind, so the
                        // dropdown follows the latest usualInvoiceList.
                        view.companyNameEdit.setOnFocusChangeListener(new CompanyNameFocusListener(view,usualInvoiceList));
                        // The adapter comes from the view model; when it is null the list keeps
                        // any adapter set earlier.
                        final TitleListAdapter adapter = view.viewModel.getRemindAdapter(view.fragment.getActivity());
                        if (adapter != null) {
                            view.companyNameList.setAdapter(adapter);
                        }
                    }
                }
            }
        }
        //else什么都不用干
    }
}
