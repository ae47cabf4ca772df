/**
 * Stand-in for the host app's MVP presenter base. attachUI registers the presenter on the
 * greenrobot EventBus (its onEvent/onEventMainThread(BaseEvent) receive posted BaseEvents);
 * getUI() falls back to createNullObject() while no UI is attached.
 */
package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

import de.greenrobot.event.EventBus;

public abstract class BasePresenter<V extends IBaseUI> {
    private V ui;
    private V nullUI;

    protected abstract IBaseUI createNullObject();

    protected void onAttach(IBaseUI ui) {
    }

    protected void onDetach(IBaseUI ui) {
    }

    protected void onSuspend() {
    }

    public void onEvent(BaseEvent event) {
    }

    public void onEventMainThread(BaseEvent event) {
    }

    public void attachUI(V ui) {
        this.ui = ui;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onAttach(ui);
    }

    /** A UI that retains its presenter leaves it suspended (still subscribed) for the next UI. */
    public void detachUI(V ui) {
        if (this.ui != ui) {
            return;
        }
        this.ui = null;
        if (ui.isRetain()) {
            onSuspend();
        } else {
            EventBus.getDefault().unregister(this);
        }
        onDetach(ui);
    }

    @SuppressWarnings("unchecked")
    public V getUI() {
        if (ui != null) {
            return ui;
        }
        if (nullUI == null) {
            nullUI = (V) createNullObject();
        }
        return nullUI;
    }
}
