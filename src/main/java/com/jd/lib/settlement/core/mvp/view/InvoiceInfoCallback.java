package com.jd.lib.settlement.core.mvp.view;

import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * What an older invoice editor hears back from InvoiceInfoPresenter.
 */
public interface InvoiceInfoCallback {
    /**
     * The invoice options; null when the answer held none.
     */
    void queryInvoiceAllData(InvoiceInfoNew invoiceInfo);

    void queryInvoiceRuleData(List<ListDialogEntity> ruleList);

    /**
     * The tax id check: whether the invoice may be saved, else the message why not.
     */
    void queryInvoiceRuleCheck(boolean canSave, String message);

    /**
     * Loading the invoice options failed.
     */
    void sendNullObjectData();
}
