package com.jd.lib.settlement.core.mvp.view;

import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * The single-screen invoice editor as ReceiptInfoPresenter answers it.
 */
public interface ReceiptInfoView extends IBaseUI {
    void onInvoiceInfoLoaded(InvoiceInfoNew invoiceInfo);

    /**
     * Loading the invoice options failed or brought none.
     */
    void refreshInvoiceView();

    /**
     * The invoice use rules.
     */
    void showListDialog(List<ListDialogEntity> list);

    /**
     * The tax id rules.
     */
    void showCompanyList(List<ListDialogEntity> list);

    void onTaxpayerCheck(boolean canSave, String message);
}
