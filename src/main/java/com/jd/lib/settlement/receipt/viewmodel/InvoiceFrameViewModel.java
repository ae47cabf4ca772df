/*
 * Holds the frame model and reacts to the not-needed-invoice event that InvoiceContentViewModel
 * posts. On that event it writes the flag into the way and title models in place, then republishes
 * each changed model through its own refresh live data. If the frame data has not been set yet,
 * the event is ignored.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import com.jd.lib.settlement.receipt.model.InvoiceFrameModel;
import com.jd.lib.settlement.receipt.model.InvoiceTitleModel;
import com.jd.lib.settlement.receipt.model.InvoiceWayModel;
import com.weltetia.sdk.aac.data.BaseLiveData;

/**
 * View model of the frame below the type buttons. When the chosen content says no invoice is
 * needed (or needed again), the way and title sections are refreshed with that flag.
 */
public class InvoiceFrameViewModel extends BaseInvoiceViewModel<InvoiceFrameModel> {
    public BaseLiveData<InvoiceWayModel> invoiceWayModelRefresh = new BaseLiveData<>();
    public BaseLiveData<InvoiceTitleModel> invoiceTitleModelRefresh = new BaseLiveData<>();

    public InvoiceFrameViewModel(String key) {
        super(key);
    }

    @Override
    protected void init() {
    }

    /**
     * Returns the same string that InvoiceContentViewModel posts its not-needed-invoice event
     * under, instead of the class-name default.
     */
    public String getActionName() {
        return "invoiceFrameViewModelAction";
    }

    @Override
    public void onEvent(String eventName, Object eventData) {
        // Calls super first so the base handling still runs for every event.
        super.onEvent(eventName, eventData);
        if ("invoiceFrameNotNeedInvoiceAction".equals(eventName) && eventData instanceof Boolean
                && data.getValue() != null) {
            boolean notNeedInvoice = (Boolean) eventData;
            InvoiceFrameModel frameModel = data.getValue();
            InvoiceWayModel wayModel = frameModel.invoiceWayModel;
            // A refresh is sent only when the flag actually changes. For example, choosing "no
            // invoice" twice refreshes the section once.
            if (wayModel != null && wayModel.isNotNeedInvoice != notNeedInvoice) {
                wayModel.isNotNeedInvoice = notNeedInvoice;
                invoiceWayModelRefresh.setValue(wayModel);
            }
            InvoiceTitleModel titleModel = frameModel.invoiceTitleModel;
            if (titleModel != null && titleModel.isNotNeedInvoice != notNeedInvoice) {
                titleModel.isNotNeedInvoice = notNeedInvoice;
                invoiceTitleModelRefresh.setValue(titleModel);
            }
        }
    }
}
