/*
 * Hosts the delivery time area inside a vertical LinearLayout built in code, since its layout id
 * is 0. initView adds the view from the view model's getDeliveryTimeView() to that container, then
 * registers an observer on the view model's data. refreshView stores models there. This class
 * overrides getViewModelClass but not createViewModel.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.settlement.ship.model.ShipInfoTimeExpoModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoTimeExpoViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 送达时间二维区域
 * <p>
 */

public class ShipInfoTimeExpoView extends BaseShipView<ShipInfoTimeExpoViewModel, BaseNavigator, ShipInfoTimeExpoModel> {
    public ShipInfoTimeExpoView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment, key, lifecycleOwner);
    }

    protected ViewGroup createViewByViewGroup() {
        LinearLayout linearLayout = new LinearLayout(this.mContext);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    @Override
    protected int createViewByViewGroupId() {
        return 0;
    }

    @Override
    protected void initView() {
        // getViewModel() must already work inside the base constructor. The delivery time view is
        // added once and is the container's first child before any data arrives; if it already has
        // a parent, addView throws.
        this.rootView.addView(this.getViewModel().getDeliveryTimeView().getView());
        getViewModel().data.observe(this.lifecycleOwner, new ShipInfoTimeExpoObserver(this));
    }

    @Override
    public void refreshView(ShipInfoTimeExpoModel model) {
        // Models go into the data unchanged, null included.
        getViewModel().data.setValue(model);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class getViewModelClass() {
        return ShipInfoTimeExpoViewModel.class;
    }

}
