package com.jd.lib.settlement.ship.viewmodel;

import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.util.LifecycleUtil;

/**
 * Base of the ship page's view models: keyed by the page's manager key (its SyncEventBus and its
 * activity in LifecycleUtil), with the section's model in data. init runs once the fields exist.
 */
public abstract class BaseShipViewModel<T> extends BaseViewModel {
    public BaseLiveData<T> data = new BaseLiveData<>();

    public BaseShipViewModel(String managerKey) {
        super(managerKey);
        init();
    }

    protected abstract void init();

    /**
     * The activity registered for the manager key; null once the page is gone.
     */
    public BaseActivity getThisActivity() {
        return LifecycleUtil.getInstance().getActivity(getManagerKey());
    }
}
