/*
 * Presenter base that builds its interactor once, in the constructor, with the application context
 * from JdSdk, and can pass a ViewGroupProvider on to it.
 */
package com.jd.lib.settlement.core.base;

import android.content.Context;

import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.JdSdk;

/**
 * 带数据处理者的Presenter：数据处理者在创建时生成，其事件经EventBus回到onEvent/onEventMainThread
 */
public abstract class BasePresenter2<V extends IBaseUI> extends BasePresenter<V> {

    private final BaseInteractor2 interactor2;

    public BasePresenter2() {
        // createInteractor runs from this constructor, before the subclass's own field
        // initializers, so an override cannot rely on subclass fields being set.
        interactor2 = createInteractor(JdSdk.getInstance().getApplicationContext());
    }

    public abstract BaseInteractor2 createInteractor(Context context);

    public void setViewGroupProvider(BaseInteractor2.ViewGroupProvider provider) {
        if (interactor2 != null) {
            interactor2.setViewGroupProvider(provider);
        }
    }
}
