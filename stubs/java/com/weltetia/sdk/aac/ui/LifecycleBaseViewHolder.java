/**
 * Stand-in for the host app's view holder with a view model: the view model lives in the
 * activity's ViewModelStore and is built with the holder's manager key.
 */
package com.weltetia.sdk.aac.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.LifecycleUtil;

public abstract class LifecycleBaseViewHolder<VM extends BaseViewModel, N extends BaseNavigator> {
    public Context mContext;
    protected String mManagerKey;
    private VM viewModel;

    public LifecycleBaseViewHolder(Context context, String managerKey) {
        this.mContext = context;
        this.mManagerKey = managerKey;
    }

    public String getManagerKey() {
        return mManagerKey;
    }

    protected abstract N createNavigator();

    public abstract Class<VM> getViewModelClass();

    protected VM createViewModel() {
        return getViewModel(LifecycleUtil.createKey(), getViewModelClass());
    }

    /** The holder's createViewModel, or, when that gives none, one of its class for this holder alone. */
    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        if (viewModel == null) {
            viewModel = getViewModel(LifecycleUtil.createKey(), getViewModelClass());
        }
        return viewModel;
    }

    protected VM getViewModel(Class<VM> cls) {
        return LifecycleUtil.getInstance().getViewModel((FragmentActivity) mContext, cls, mManagerKey);
    }

    protected VM getViewModel(String key, Class<VM> cls) {
        return LifecycleUtil.getInstance().getViewModel((FragmentActivity) mContext, cls, mManagerKey, key);
    }
}
