/** Stand-in for the host app's MVP fragment base: creates its presenter and navigator, detaches the presenter on destroy. */
package com.weltetia.cleanmvp.ui;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public abstract class MvpBaseFragment<P extends BasePresenter, N extends BaseNavigator> extends BaseFragment implements IBaseUI {
    private P presenter;
    private N navigator;

    protected abstract BasePresenter createPresenter();

    protected abstract BaseNavigator createNavigator();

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
    public boolean isRetain() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachUI(this);
        }
    }
}
