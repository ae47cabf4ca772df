/*
 * Renders the consolidated-shipping row: name, label, domestic and overseas freight, charge
 * standard text and an inner layout, all found in an inflated layout. A click on the root goes to
 * one listener, and an observer on the view model's data fills the widgets. Unlike the other ship
 * views here, refreshView drops a null model, so the data keeps the last non-null model.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipInfoConsolidatorModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoConsolidatorViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 集运View
 */
public class ShipInfoConsolidatorView extends BaseShipView<ShipInfoConsolidatorViewModel, BaseNavigator, ShipInfoConsolidatorModel> {
    // 主标题
    TextView shipInfoConsolidatorName;
    //挂签
    TextView shipInfoConsolidatorLabel;
    //国内运费
    TextView shipInfoConsolidatorChinaFreight;
    //海外运费
    TextView shipInfoConsolidatorOverseaFreight;
    //收费标准
    TextView shipInfoConsolidatorChargeStandard;
    //集运布局
    View shipInfoConsolidatorLayout;

    public ShipInfoConsolidatorView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment, key, lifecycleOwner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        return R.layout.settlement_ship_info_consolidator_layout;
    }

    @Override
    protected void initView() {
        // All six ids must be present in the layout, or the field is left null for the observer.
        shipInfoConsolidatorName = rootView.findViewById(R.id.shipInfoConsolidatorName);
        shipInfoConsolidatorLabel = rootView.findViewById(R.id.shipInfoConsolidatorLabel);
        shipInfoConsolidatorChinaFreight = rootView.findViewById(R.id.shipInfoConsolidatorChinaFreight);
        shipInfoConsolidatorOverseaFreight = rootView.findViewById(R.id.shipInfoConsolidatorOverseaFreight);
        shipInfoConsolidatorChargeStandard = rootView.findViewById(R.id.shipInfoConsolidatorChargeStandard);
        shipInfoConsolidatorLayout = rootView.findViewById(R.id.shipInfoConsolidatorLayout);
        // The click listener is set before the observer is registered, the reverse of
        // ShipInfoCombineTimeView. Both are in place before the constructor returns.
        rootView.setOnClickListener(new ShipInfoConsolidatorClickListener(this));
        getViewModel().data.observe(this.lifecycleOwner, new ShipInfoConsolidatorObserver(this));
    }

    @Override
    public void refreshView(ShipInfoConsolidatorModel model) {
        // A null model is ignored rather than stored. For example, refreshView(a) followed by
        // refreshView(null) leaves a in the data and the row unchanged.
        if (model != null) {
            getViewModel().data.setValue(model);
        }
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class<ShipInfoConsolidatorViewModel> getViewModelClass() {
        return ShipInfoConsolidatorViewModel.class;
    }

    @Override
    public ShipInfoConsolidatorViewModel createViewModel() {
        // Lookup by class alone.
        return getViewModel(ShipInfoConsolidatorViewModel.class);
    }

}
