/*
 * Shared base for the ship-area views. The constructor builds the root ViewGroup at once: it
 * inflates a layout id, or calls createViewByViewGroup when that id is 0, and then runs initView
 * so subclasses can find children and register observers. Callers then place the root with
 * attachViewGroup and push data through refreshView. Because initView runs inside this
 * constructor, subclass field initializers and constructor bodies have not run when it is called.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.ui.LifecycleBaseViewHolder;

/**
 * 商品清单基类视图View
 * <p>
 * com.jd.lib.settlement.ship.view
 * need:3个参数
 *
 * @param <VM> 视图模型
 */
public abstract class BaseShipView<VM extends BaseViewModel, N extends BaseNavigator, T> extends LifecycleBaseViewHolder<VM, N> {
    //所属的Fragment
    protected Fragment fragment;
    //布局根ViewGroup
    protected ViewGroup rootView;
    /**
     * Owner passed to the data observers that subclasses register in initView.
     */
    protected LifecycleOwner lifecycleOwner;

    //1.1 创建根容器ViewGroup
    protected abstract ViewGroup createViewByViewGroup();

    //1.2 返回根布局id，为0时使用createViewByViewGroup
    protected abstract int createViewByViewGroupId();

    //2 创建根容器ViewGroup内容
    protected abstract void initView();

    //3 刷新View
    public abstract void refreshView(T model);


    /**
     * fragment and lifecycleOwner are assigned before createView because initView implementations
     * read lifecycleOwner; moving createView first would register observers with a null owner.
     */
    public BaseShipView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment.getActivity(), key);
        this.fragment = fragment;
        this.lifecycleOwner = lifecycleOwner;
        createView();
    }

    //创建视图
    private ViewGroup createView() {
        // A nonzero id wins, so subclasses that return a layout id may return null from
        // createViewByViewGroup, which is then never called.
        if (this.createViewByViewGroupId() != 0) {
            // Inflated with a null parent, so the root stays detached until attachViewGroup adds
            // it.
            rootView = (ViewGroup) LayoutInflater.from(mContext).inflate(this.createViewByViewGroupId(), null);
        } else {
            rootView = this.createViewByViewGroup();
        }
        // Runs only after rootView is set, since subclass initView methods call
        // rootView.findViewById.
        initView();
        return rootView;
    }

    /**
     * 绑定ViewGroup
     *
     * @param viewGroup
     * @param clear     清除原来的内容
     */
    public void attachViewGroup(ViewGroup viewGroup, boolean clear) {
        // Does nothing if either the target or the root is null. A View can have only one parent,
        // so attaching a root that is already in another group makes addView throw; it must first
        // be removed from the old parent.
        if (viewGroup != null && rootView != null) {
            // With clear set, the target's old children are removed first, which leaves the root
            // as its only child.
            if (clear) {
                viewGroup.removeAllViews();
            }
            viewGroup.addView(rootView);
        }
    }

    protected Fragment getFragment() {
        return this.fragment;
    }

}
