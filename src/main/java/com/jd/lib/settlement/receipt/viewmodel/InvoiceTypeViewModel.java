/*
 * Turns a checked invoice-type button into two posts on this manager key's SyncEventBus. The
 * chosen type id goes to the fragment as a type refresh. A fresh InvoiceSaveInfo with that id and
 * the button text then goes as save data.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import com.jd.lib.settlement.core.entity.invoice.InvoiceSaveInfo;
import com.jd.lib.settlement.receipt.model.InvoiceTypeButtonModel;
import com.jd.lib.settlement.receipt.model.InvoiceTypeModel;
import com.weltetia.sdk.aac.util.SyncEventBus;

public class InvoiceTypeViewModel extends BaseInvoiceViewModel<InvoiceTypeModel> {

    public InvoiceTypeViewModel(String key) {
        super(key);
    }


    @Override
    protected void init() {

    }

    public String getActionName() {
        return "invoiceTypeViewModelAction";
    }

    public void handleOnCheckedChangedListener(InvoiceTypeButtonModel model) {
        // Does nothing without a loaded model or a button model; the refresh is always posted
        // before the save data.
        if (data != null && data.getValue() != null && model != null) {
            InvoiceSaveInfo info = new InvoiceSaveInfo();
            info.idInvoiceType = model.id;

            //发票类型名称的赋值
            info.invoiceTypeName = model.invoiceTypeButtonText;

            SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentTypeRefreshAction", model.id);

            SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", info);
        }
    }

}
