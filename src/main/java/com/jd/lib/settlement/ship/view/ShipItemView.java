/*
 * Builds a shipping item as a vertical linear layout created in code that fills its parent,
 * instead of inflating a layout resource. It exposes fields for the info container, button
 * container and commodity icon container child views. Each item model given to refreshView goes
 * through the view model's live data to an item observer.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.settlement.ship.model.ShipItemModel;
import com.jd.lib.settlement.ship.viewmodel.ShipItemViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

public class ShipItemView extends BaseShipView<ShipItemViewModel, BaseNavigator, ShipItemModel> {
    public ShipInfoContainerView shipInfoContainerView;

    public ShipButtonContainerView shipButtonView;

    public ShipCommodityIconContainerView shipCommodityIconContainerView;

    public ShipItemView(Fragment fragment, String parent, LifecycleOwner lifecycleOwner) {
        super(fragment, parent, lifecycleOwner);
    }

    @Override
    public ViewGroup createViewByViewGroup() {
        LinearLayout linearLayout = new LinearLayout(mContext);

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        return linearLayout;
    }

    @Override
    protected int createViewByViewGroupId() {
        // Returns 0 because no layout resource is used; the root layout is created in code above.
        return 0;
    }

    @Override
    protected void initView() {
        // No widgets are looked up because the root has no inflated content; only the item
        // observer is registered.
        getViewModel().data.observe(lifecycleOwner, new ShipItemObserver(this));
    }

    @Override
    public void refreshView(ShipItemModel info) {
        getViewModel().data.setValue(info);
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    public Class<ShipItemViewModel> getViewModelClass() {
        return ShipItemViewModel.class;
    }

    @Override
    public ShipItemViewModel createViewModel() {
        // Unlike the info views, the view model is requested by class alone, without a createKey
        // key.
        return getViewModel(ShipItemViewModel.class);
    }
}
