package com.jd.lib.settlement.receipt.viewmodel;

import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;

/**
 * Base of the invoice page's section view models: keyed by the page's manager key, with the
 * section's model in data.
 */
public abstract class BaseInvoiceViewModel<T> extends BaseViewModel {
    public BaseLiveData<T> data = new BaseLiveData<>();

    public BaseInvoiceViewModel(String key) {
        super(key);
        init();
    }

    protected abstract void init();

    public String getActionName() {
        return getClass().getSimpleName();
    }
}
