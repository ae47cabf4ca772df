/*
 * Shows the self-pickup row with a title, site content and a divider from an inflated layout. The
 * whole root is clickable through one listener, and an observer on the view model's data draws
 * each model stored by refreshView. Both helpers receive this view.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipInfoPickModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoPickViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

/**
 * 自营发货和自提标签
 * <p>
 * com.jd.lib.settlement.ship.view
 */
public class ShipInfoPickView extends BaseShipView<ShipInfoPickViewModel, BaseNavigator, ShipInfoPickModel> {

    // 主标题
    TextView shipInfoPickSiteTitle;
    // 自提点内容
    TextView shipInfoPickSiteContent;
    // 下划线
    View shipInfoPickLine;

    public ShipInfoPickView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment, key, lifecycleOwner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        // Nonzero, so the base class inflates this layout.
        return R.layout.settlement_ship_info_pick_layout;
    }

    @Override
    protected void initView() {
        shipInfoPickSiteTitle = rootView.findViewById(R.id.shipInfoPickSiteTitle);
        shipInfoPickSiteContent = rootView.findViewById(R.id.shipInfoPickSiteContent);
        shipInfoPickLine = rootView.findViewById(R.id.shipInfoPickLine);
        getViewModel().data.observe(this.lifecycleOwner, new ShipInfoPickObserver(this));
        // The listener is on rootView, so the entire row responds to taps.
        rootView.setOnClickListener(new ShipInfoPickClickListener(this));
    }

    @Override
    public void refreshView(ShipInfoPickModel model) {
        // Null is stored unchanged.
        getViewModel().data.setValue(model);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class<ShipInfoPickViewModel> getViewModelClass() {
        return ShipInfoPickViewModel.class;
    }

    @Override
    public ShipInfoPickViewModel createViewModel() {
        return getViewModel(ShipInfoPickViewModel.class);
    }
}
