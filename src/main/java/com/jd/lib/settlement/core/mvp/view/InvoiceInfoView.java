package com.jd.lib.settlement.core.mvp.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * An older invoice editor screen that InvoiceInfoPresenter attaches to.
 */
public interface InvoiceInfoView extends IBaseUI, InvoiceInfoCallback {
}
