/*
 * Builds the radio buttons for invoice delivery choices. When one is chosen, it sends the fragment
 * its save data over this manager key's SyncEventBus. setAndRefreshInvoiceWayData posts in a fixed
 * order. First goes a fresh separate-send flag, then an optional refresh for the receive view
 * model carrying the merged consignee address. Last goes the shared InvoiceWaySaveInfo with the
 * chosen put type and name.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.invoice.InvoiceConsigneeAac;
import com.jd.lib.settlement.core.entity.invoice.InvoicePutTypeMapAac;
import com.jd.lib.settlement.core.entity.invoice.InvoiceSendSeparateSaveInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceWaySaveInfo;
import com.jd.lib.settlement.receipt.invoicehelper.InvoiceHelper;
import com.jd.lib.settlement.receipt.model.InvoiceWayModel;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.aac.util.SyncEventBus;

public class InvoiceWayViewModel extends BaseInvoiceViewModel<InvoiceWayModel> {
    /**
     * Reused across calls, so its put type and name reflect the last choice.
     */
    private InvoiceWaySaveInfo invoiceWaySaveInfo = new InvoiceWaySaveInfo();

    public InvoiceWayViewModel(String key) {
        super(key);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "invoiceWayViewModelAction";
    }

    public JDDrawableRadioButton initRadioButton(Context context, InvoicePutTypeMapAac invoicePutTypeMapAac, boolean addMargin) {
        JDDrawableRadioButton radioButton = (JDDrawableRadioButton) ImageUtil.inflate(context, R.layout.settlement_pay_ship_fragment_radiobutton, null);
        // Height is fixed at 30dp; a 10dp left margin is added only when addMargin is false.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(30));
        if (!addMargin) {
            layoutParams.leftMargin = DPIUtil.dip2px(10);
        }
        radioButton.setLayoutParams(layoutParams);
        ResourceUtils.setTextOrHide(radioButton, invoicePutTypeMapAac.invoicePutName);
        // The tag keeps the put-type entry on the button, so the entry travels with the view.
        radioButton.setTag(invoicePutTypeMapAac);
        radioButton.setVisibility(View.VISIBLE);
        // When canEdit is true the button is disabled; when it is false the button is enabled and
        // made clickable.
        if (invoicePutTypeMapAac.canEdit) {
            radioButton.setEnabled(false);
        } else {
            radioButton.setEnabled(true);
            radioButton.setClickable(true);
        }
        return radioButton;
    }

    public void setAndRefreshInvoiceWayData(InvoicePutTypeMapAac data) {
        // The parameter data shadows the field, hence this.data for the model; nothing is posted
        // without a loaded model.
        if (this.data != null && this.data.getValue() != null) {
            InvoiceWayModel model = this.data.getValue();
            InvoiceConsigneeAac consigneeMap = data.consigneeMap;
            InvoiceSendSeparateSaveInfo sendSeparateSaveInfo = new InvoiceSendSeparateSaveInfo();
            // Separate sending is true only when the invoice type id is not 3 and the put type is
            // 2. It is posted to the fragment before the address merge.
            sendSeparateSaveInfo.isSendSeparate = model.invoiceTypeId != 3 && data.invoicePutType == 2;
            SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", sendSeparateSaveInfo); // 是否是分开开发票

            // Merges the chosen entry's consignee map with the order consignee through
            // InvoiceHelper before the refresh check.
            consigneeMap = InvoiceHelper.getInstance().mergeConsigneeAddress(consigneeMap, model.orderConsignee);
            // The receive view model refresh goes out only for type id 1 with put type 2. For
            // example, type 1 with put type 2 sends the bundle, while type 2 with put type 2 does
            // not.
            if (model.invoiceTypeId == 1 && data.invoicePutType == 2 && consigneeMap != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("consigneeMap", consigneeMap);
                bundle.putInt("invoiceTypeId", model.invoiceTypeId);
                SyncEventBus.getInstances(getManagerKey()).post("invoiceReceiveViewModelAction", "invoiceWaySeparateViewRefreshAction", bundle);
            }

            // Put type and name are written last and posted after the separate flag, so the
            // fragment receives that flag first.
            invoiceWaySaveInfo.invoicePutType = data.invoicePutType;
            invoiceWaySaveInfo.invoicePutTypeContents = data.invoicePutName;
            SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", invoiceWaySaveInfo);
        }
    }
}
