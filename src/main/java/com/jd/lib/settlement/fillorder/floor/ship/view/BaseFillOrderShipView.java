/*
 * Base class for the ship floor views. The constructor builds the root ViewGroup straight away,
 * either by inflating a layout id or by taking a ViewGroup the subclass builds, and then calls
 * initView so the subclass can bind widgets and start observing its view model. Callers later pass
 * models to refreshView and place the root into a host container with attachViewGroup.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.ui.LifecycleBaseViewHolder;

public abstract class BaseFillOrderShipView<VM extends BaseViewModel, N extends BaseNavigator, T> extends LifecycleBaseViewHolder<VM, N> {
    protected LifecycleOwner lifecycleOwner;
    public Context context;
    protected ViewGroup rootView;

    public BaseFillOrderShipView(Context context, String mangerKey, LifecycleOwner owner) {
        super(context, mangerKey);
        lifecycleOwner = owner;
        this.context = context;
        // This runs inside the constructor, so a subclass's initView executes before the subclass
        // constructor body. Anything the subclass assigns after super() is still unset at that
        // point.
        createView();
    }

    private ViewGroup createView() {
        // A nonzero layout id takes priority over createViewByViewGroup. Inflating with a null
        // parent means the layout root's own layout_ attributes are not applied.
        if (createViewByViewGroupId() != 0) {
            rootView = (ViewGroup) LayoutInflater.from(context).inflate(createViewByViewGroupId(), null);
        } else {
            rootView = createViewByViewGroup();
        }
        initView();
        return rootView;
    }

    public void attachViewGroup(ViewGroup viewGroup, boolean needRemoveAll) {
        if (viewGroup == null || rootView == null) {
            return;
        }
        // 进行移除
        if(needRemoveAll) {
            viewGroup.removeAllViews();
        }
        // If rootView is already a child of viewGroup, needRemoveAll must be true. If it is not,
        // or if rootView sits in another parent, addView throws IllegalStateException.
        viewGroup.addView(rootView);
    }

    protected abstract ViewGroup createViewByViewGroup();

    //创建view xml id
    protected abstract int createViewByViewGroupId();

    //初始化控件，如果操作控件及监听on
    protected abstract void initView();

    //刷新view
    public abstract void refreshView(T model);

}
