/*
 * Copies the shown qualification into a new InvoiceAptitudeSaveInfo and posts it on the page's
 * event bus to the invoice fragment's save action. init does nothing.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import com.jd.lib.settlement.core.entity.invoice.InvoiceAptitudeSaveInfo;
import com.jd.lib.settlement.receipt.model.InvoiceAptitudeModel;
import com.weltetia.sdk.aac.util.SyncEventBus;

/**
 * View model of the VAT company qualification, which is shown as it is and saved with the invoice.
 */
public class InvoiceAptitudeViewModel extends BaseInvoiceViewModel<InvoiceAptitudeModel> {

    public InvoiceAptitudeViewModel(String key) {
        super(key);
    }

    @Override
    protected void init() {
    }

    /**
     * model must not be null; each call builds a fresh save object, so nothing carries over from
     * one save to the next.
     */
    public void saveInvoiceAptitudeData(InvoiceAptitudeModel model) {
        InvoiceAptitudeSaveInfo saveInfo = new InvoiceAptitudeSaveInfo();
        saveInfo.code = model.code;
        saveInfo.vatCompanyName = model.companyName;
        saveInfo.regAddr = model.regAddr;
        saveInfo.regPhone = model.regPhone;
        saveInfo.regBank = model.regBank;
        saveInfo.regBankAccount = model.regBankAccount;
        // Uses the same receiver and save-data action that InvoiceContentViewModel and
        // InvoiceGiftBuyViewModel post their save objects to.
        SyncEventBus.getInstances(getManagerKey()).post("invoiceFragmentAction", "invoiceFragmentSaveDataAction", saveInfo);
    }
}
