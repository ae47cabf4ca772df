/**
 * Stand-in for the host app's MVP activity base: sets the content view from createLayout(),
 * creates presenter and navigator (a retaining page keeps its presenter across a configuration
 * change) and detaches the presenter on destroy.
 */
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

public abstract class MvpBaseActivity<P extends BasePresenter, N extends BaseNavigator> extends BaseActivity implements IBaseUI {
    private P presenter;
    private N navigator;

    protected abstract BasePresenter createPresenter();

    protected abstract BaseNavigator createNavigator();

    protected abstract int createLayout();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object retained = getLastCustomNonConfigurationInstance();
        if (retained instanceof BasePresenter) {
            presenter = (P) retained;
        }
        int layout = createLayout();
        if (layout != 0) {
            setContentView(layout);
        }
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (presenter == null) {
            presenter = (P) createPresenter();
        }
        return presenter;
    }

    @SuppressWarnings("unchecked")
    public N getNavigator() {
        if (navigator == null) {
            navigator = (N) createNavigator();
        }
        return navigator;
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return isRetain() ? presenter : null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachUI(this);
        }
    }
}
