package com.jd.lib.settlement.core.invoice.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * An invoice type form that shows the tax id rules.
 */
public interface InvoiceInfoView extends IBaseUI {
    void queryInvoiceCodeRuleData(List<ListDialogEntity> codeList);
}
