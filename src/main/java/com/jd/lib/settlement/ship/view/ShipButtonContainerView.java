/*
 * Displays a list of ship buttons in a RadioGroup inflated from a layout, with a second ViewGroup
 * for an uncheckable cover and bubble. A list passed to refreshView lands in the view model's
 * data, and the registered list observer renders it. The checked-change listener on the group
 * handles selections. Both helpers receive this view to reach the group and the view model.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipButtonModel;
import com.jd.lib.settlement.ship.viewmodel.ShipButtonContainerViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

import java.util.List;

/**
 * 配送按钮容器
 */

public class ShipButtonContainerView extends BaseShipView<ShipButtonContainerViewModel, BaseNavigator, List<ShipButtonModel>> {
    RadioGroup mShipItemButtonGroup;
    ViewGroup shipUncheckableCoverAndBubbleLayout;

    public ShipButtonContainerView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment, key, lifecycleOwner);
    }

    @Override
    public ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        // Nonzero, so this layout is inflated and the null-returning createViewByViewGroup is
        // never used.
        return R.layout.settlement_ship_item_button_layout;
    }

    @Override
    protected void initView() {
        mShipItemButtonGroup = rootView.findViewById(R.id.shipItemButtonGroup);
        shipUncheckableCoverAndBubbleLayout = rootView.findViewById(R.id.shipUncheckableCoverAndBubbleLayout);
        // Both helpers take this view as their only argument and work through its fields.
        getViewModel().data.observe(this.lifecycleOwner, new ShipButtonListObserver(this));
        mShipItemButtonGroup.setOnCheckedChangeListener(new ShipButtonCheckedListener(this));
    }

    @Override
    public void refreshView(List<ShipButtonModel> model) {
        // Null or empty lists are stored as given; the observer decides how they render.
        getViewModel().data.setValue(model);
    }


    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class<ShipButtonContainerViewModel> getViewModelClass() {
        return ShipButtonContainerViewModel.class;
    }

    @Override
    public ShipButtonContainerViewModel createViewModel() {
        // Uses the single-argument lookup by class, without the created key that
        // ShipBottomProtocolView passes.
        return getViewModel(ShipButtonContainerViewModel.class);
    }
}
