/**
 * Stand-in for the host app's MVVM fragment base. Each fragment has its own manager key: the key
 * of its SyncEventBus (the fragment listens on it under getActionName()), of its view models and
 * of its activity in LifecycleUtil.
 */
package com.weltetia.sdk.aac.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.LifecycleUtil;
import com.weltetia.sdk.aac.util.SyncEventBus;

public abstract class JDLifecycleBaseFragment<VM extends BaseViewModel, N extends BaseNavigator> extends BaseFragment
        implements SyncEventBus.EventBusListener {
    private final String managerKey = LifecycleUtil.createKey();
    private VM viewModel;
    private N navigator;

    protected abstract VM createViewModel();

    protected abstract N createNavigator();

    public String getManagerKey() {
        return managerKey;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentActivity) {
            LifecycleUtil.getInstance().putActivity(managerKey, (FragmentActivity) activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SyncEventBus.getInstances(managerKey).register(this);
        getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        return viewModel;
    }

    public <T extends BaseViewModel> T getViewModel(Class<T> cls) {
        return LifecycleUtil.getInstance().getViewModel(this, cls, managerKey);
    }

    public N getNavigator() {
        if (navigator == null) {
            navigator = createNavigator();
        }
        return navigator;
    }

    @Override
    public void onEvent(String event, Object extra) {
    }

    @Override
    public boolean isValid() {
        return isAdded();
    }

    @Override
    public Object getData(String event) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SyncEventBus.getInstances(managerKey).unregister(this);
        LifecycleUtil.getInstance().removeActivity(managerKey);
    }
}
