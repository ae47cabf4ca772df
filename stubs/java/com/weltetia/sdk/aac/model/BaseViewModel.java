/**
 * Stand-in for the host app's view model base: an android.arch ViewModel that listens on the
 * SyncEventBus of its manager key until it is cleared.
 */
package com.weltetia.sdk.aac.model;

import android.arch.lifecycle.ViewModel;

import com.weltetia.sdk.aac.util.SyncEventBus;

public abstract class BaseViewModel extends ViewModel implements SyncEventBus.EventBusListener {
    private final String managerKey;
    private boolean cleared;

    public BaseViewModel(String managerKey) {
        this.managerKey = managerKey;
        SyncEventBus.getInstances(managerKey).register(this);
    }

    public String getManagerKey() {
        return managerKey;
    }

    @Override
    public void onEvent(String event, Object extra) {
    }

    @Override
    public boolean isValid() {
        return !cleared;
    }

    @Override
    public Object getData(String event) {
        return null;
    }

    /** Hook for main-thread events meant for the view model; the base does nothing with them. */
    public void onEventMainThread(Object event) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        cleared = true;
        SyncEventBus.getInstances(managerKey).unregister(this);
        onDestroy();
    }
}
