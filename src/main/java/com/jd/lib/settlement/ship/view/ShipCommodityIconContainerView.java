/*
 * Renders a list of commodity icon models into a LinearLayout gallery taken from an inflated
 * layout. The only wiring is an observer on the view model's data. refreshView stores the list
 * there, and the observer fills the gallery. This class attaches no click handling.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipCommodityIconModel;
import com.jd.lib.settlement.ship.viewmodel.ShipCommodityIconContainerViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

import java.util.List;

/**
 * 商品列表View容器
 */
public class ShipCommodityIconContainerView extends BaseShipView<ShipCommodityIconContainerViewModel, BaseNavigator, List<ShipCommodityIconModel>> {

    LinearLayout mShipItemCommodityGallery;

    public ShipCommodityIconContainerView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment, key, lifecycleOwner);
    }

    @Override
    public ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        return R.layout.settlement_ship_item_commodity_layout;
    }

    @Override
    protected void initView() {
        // Looked up in initView, which the base constructor calls, so the field is set before any
        // caller can push data.
        mShipItemCommodityGallery = rootView.findViewById(R.id.shipItemCommodityGallery);
        getViewModel().data.observe(this.lifecycleOwner, new ShipCommodityIconListObserver(this));
    }

    @Override
    public void refreshView(List<ShipCommodityIconModel> model) {
        // Null and empty lists are passed into the data unchanged.
        getViewModel().data.setValue(model);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class<ShipCommodityIconContainerViewModel> getViewModelClass() {
        return ShipCommodityIconContainerViewModel.class;
    }

    @Override
    public ShipCommodityIconContainerViewModel createViewModel() {
        return getViewModel(ShipCommodityIconContainerViewModel.class);
    }
}
