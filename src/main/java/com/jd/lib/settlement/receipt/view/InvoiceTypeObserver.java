/*
 * Rebuilds the invoice type picker whenever the view model publishes a new InvoiceTypeModel. It
 * shows the dialog and writes the hint text and productType into InvoiceTypeDialog. It then
 * recreates one radio button for each visible type, with a matching transparent overlay in
 * canEditToastLayout that catches taps on types marked canEdit. It checks the preselected type and
 * ends by sending one exposure event that lists the canEdit type names.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.receipt.model.InvoiceTypeButtonModel;
import com.jd.lib.settlement.receipt.model.InvoiceTypeModel;
import com.jd.lib.settlement.receipt.util.InvoiceMtaUtils;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

final class InvoiceTypeObserver implements Observer<InvoiceTypeModel> {
    final InvoiceTypeDialog host;

    InvoiceTypeObserver(InvoiceTypeDialog invoiceTypeDialog) {
        this.host = invoiceTypeDialog;
    }

    public final void onChanged(@Nullable InvoiceTypeModel invoiceTypeModel) {
        // A null model or a detached fragment leaves the current picker untouched.
        if (invoiceTypeModel == null || host.fragment == null || !host.fragment.isAdded()) {
            return;
        }
        host.rootView.setVisibility(View.VISIBLE);
        // If the color lookup throws, the hint keeps its old text, and the failure is logged only
        // when debug logging is on.
        try {
            SettlementUiUtils.setColoredText(host.hintView, invoiceTypeModel.invoiceTypeMsg, host.fragment.getResources().getColor(com.weltetia.common.R.color.c_848689));
        } catch (Exception e) {
            if (Log.D) {
                Log.d(host.tag, "getResources().getColor() is failed");
            }
        }
        host.productType = invoiceTypeModel.productType;
        List<InvoiceTypeButtonModel> list = invoiceTypeModel.invoiceType;
        // -1 means no type has been chosen yet; the default selection below handles that case.
        int i = invoiceTypeModel.selectedInvoiceType;
        // With no type list, the hint and productType are still updated but the old buttons stay.
        if (list == null) {
            return;
        }
        // Cleared without the listener, which expects a checked button.
        host.typeGroup.setOnCheckedChangeListener(null);
        host.typeGroup.clearCheck();
        host.typeGroup.setOnCheckedChangeListener(host);
        host.typeGroup.removeAllViews();
        host.canEditToastLayout.removeAllViews();
        StringBuilder showTypes = new StringBuilder();
        for (InvoiceTypeButtonModel errInvoiceType : list) {
            if (errInvoiceType != null && errInvoiceType.isVisible) {
                // This is the position in the full list, with hidden entries included. Only the
                // entry at index 0 gets no left margin, so if that entry is hidden, the first
                // shown button still gets 10dp.
                int indexOf = list.indexOf(errInvoiceType);
                JDDrawableRadioButton jDDrawableRadioButton = (JDDrawableRadioButton) ImageUtil.inflate(host.fragment.getActivity(), R.layout.settlement_pay_ship_fragment_radiobutton, null);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(30.0f));
                if (indexOf != 0) {
                    layoutParams.leftMargin = DPIUtil.dip2px(10.0f);
                }
                jDDrawableRadioButton.setLayoutParams(layoutParams);
                jDDrawableRadioButton.setText(errInvoiceType.invoiceTypeButtonText);
                jDDrawableRadioButton.setTag(errInvoiceType);
                // The model id becomes the view id. RadioGroup reports it as the checked id, and
                // the selection checks below compare against it.
                jDDrawableRadioButton.setId(errInvoiceType.id);
                // Smaller text and padding on narrow screens
                if (com.weltetia.sdk.utils.DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext()) <= 480 && host.fragment != null && host.fragment.isAdded()) {
                    jDDrawableRadioButton.setTextSize(com.weltetia.sdk.utils.DPIUtil.px2sp(host.fragment.getActivity(), 16.0f));
                    jDDrawableRadioButton.setPadding(com.weltetia.sdk.utils.DPIUtil.dip2px(10.0f), 0, com.weltetia.sdk.utils.DPIUtil.dip2px(10.0f), 0);
                }
                host.typeGroup.addView(jDDrawableRadioButton);
                // Measured with no size limit to get the button's natural width, which is used to
                // size its overlay.
                jDDrawableRadioButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int measuredWidth = jDDrawableRadioButton.getMeasuredWidth();
                // Transparent overlay matching the button, visible over disabled types to catch taps
                LinearLayout linearLayout = new LinearLayout(host.fragment.getContext());
                View view = new View(host.fragment.getContext());
                // The overlay width is the button width plus 5dp, followed by a 5dp right margin.
                // For example, a 120px button at 2x density gives a 130px overlay and a 10px gap.
                // The container and the overlay share this one params object.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(measuredWidth + com.weltetia.sdk.utils.DPIUtil.dip2px(5.0f), com.weltetia.sdk.utils.DPIUtil.dip2px(30.0f));
                layoutParams2.rightMargin = com.weltetia.sdk.utils.DPIUtil.dip2px(5.0f);
                linearLayout.setLayoutParams(layoutParams2);
                view.setLayoutParams(layoutParams2);
                view.setBackgroundColor(host.fragment.getResources().getColor(com.weltetia.common.R.color.transparent));
                // canEdit marks a grayed type: its button is disabled, and the visible overlay
                // takes the tap to show the type's message. Other types hide the overlay.
                if (errInvoiceType.canEdit) {
                    jDDrawableRadioButton.setEnabled(false);
                    jDDrawableRadioButton.setClickable(false);
                    view.setVisibility(View.VISIBLE);
                } else {
                    jDDrawableRadioButton.setEnabled(true);
                    jDDrawableRadioButton.setClickable(true);
                    view.setVisibility(View.GONE);
                }
                view.setTag(errInvoiceType);
                view.setOnClickListener(new InvoiceTypeToastClickListener(host, errInvoiceType));
                linearLayout.addView(view);
                host.canEditToastLayout.addView(linearLayout);
                // With no preselection, a visible type with id 1 or 3 is checked. RadioGroup keeps
                // only one button checked, so if both appear the later one in the list wins.
                // Because the listener was restored above, each check runs
                // InvoiceTypeDialog.onCheckedChanged.
                if (i == -1) {
                    int i2 = errInvoiceType.id;
                    if ((errInvoiceType.isVisible && 1 == i2) || (errInvoiceType.isVisible && 3 == i2)) {
                        jDDrawableRadioButton.setChecked(true);
                    }
                } else if (i == errInvoiceType.id) {
                    jDDrawableRadioButton.setChecked(true);
                }
                // canEdit names are joined with "-": two grayed types A and B give "A-B", and none
                // gives an empty string.
                if (errInvoiceType.canEdit) {
                    if (showTypes.length() != 0) {
                        showTypes.append("-");
                    }
                    showTypes.append(errInvoiceType.invoiceTypeButtonText);
                }
            }
        }
        InvoiceMtaUtils.sendClickWithPageParam("OrderInvoice_GrayTypeExpo", showTypes.toString(), "");
    }
}
