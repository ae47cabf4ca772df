/*
 * Shows a single description text from an inflated layout. A tap on it goes to a click listener,
 * and an observer on the view model's data draws the text. refreshView only writes the model into
 * that data. The view model is fetched with a key from LifecycleUtil.createKey().
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipDescriptionModel;
import com.jd.lib.settlement.ship.viewmodel.ShipDescriptionViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.LifecycleUtil;

/**
 * 送达时间Description二维区域
 */

public class ShipDescriptionView extends BaseShipView<ShipDescriptionViewModel, BaseNavigator, ShipDescriptionModel> {

    TextView shipDescriptionDes;

    public ShipDescriptionView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment, key, lifecycleOwner);
    }

    @Override
    public ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        return R.layout.settlement_ship_description_layout;
    }

    @Override
    protected void initView() {
        shipDescriptionDes = rootView.findViewById(R.id.shipDescriptionDes);
        // The click listener is on the description text only, not on the whole root.
        shipDescriptionDes.setOnClickListener(new ShipDescriptionClickListener(this));
        getViewModel().data.observe(this.lifecycleOwner, new ShipDescriptionObserver(this));
    }

    @Override
    public void refreshView(ShipDescriptionModel model) {
        // Models, null included, go straight into the data; the observer registered above applies
        // them.
        getViewModel().data.setValue(model);
    }


    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class<ShipDescriptionViewModel> getViewModelClass() {
        return ShipDescriptionViewModel.class;
    }

    @Override
    public ShipDescriptionViewModel createViewModel() {
        return getViewModel(LifecycleUtil.createKey(), ShipDescriptionViewModel.class);
    }
}
