/*
 * Shows the vender pick section of the shipping info from a layout resource: label, name, distance
 * tag, distance, address and date text views plus a containing layout. initView binds those
 * widgets and registers a vender pick observer on the view model's live data under the given
 * lifecycle owner. It also sends clicks anywhere on the root view to a vender pick click listener.
 * refreshView only stores the new model in the live data, and the observer applies it.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipInfoVenderPickModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoVenderPickViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.LifecycleUtil;

public class ShipInfoVenderPickView extends BaseShipView<ShipInfoVenderPickViewModel, BaseNavigator, ShipInfoVenderPickModel> {
    TextView shipInfoVenderPickLabel;

    TextView shipInfoVenderPickName;

    View shipInfoVenderPickLayout;

    TextView shipInfoVenderPickDistanceTag;

    TextView shipInfoVenderPickDistance;

    TextView shipInfoVenderPickAddress;

    TextView shipInfoVenderPickDate;

    public ShipInfoVenderPickView(Fragment fragment, String parent, LifecycleOwner lifecycleOwner) {
        super(fragment, parent, lifecycleOwner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        return R.layout.settlement_ship_info_vender_pick_layout;
    }

    @Override
    protected void initView() {
        shipInfoVenderPickLabel = rootView.findViewById(R.id.shipInfoVenderPickLabel);
        shipInfoVenderPickName = rootView.findViewById(R.id.shipInfoVenderPickName);
        shipInfoVenderPickLayout = rootView.findViewById(R.id.shipInfoVenderPickLayout);
        shipInfoVenderPickDistanceTag = rootView.findViewById(R.id.shipInfoVenderPickDistanceTag);
        shipInfoVenderPickDistance = rootView.findViewById(R.id.shipInfoVenderPickDistance);
        shipInfoVenderPickAddress = rootView.findViewById(R.id.shipInfoVenderPickAddress);
        shipInfoVenderPickDate = rootView.findViewById(R.id.shipInfoVenderPickDate);

        // Registration follows the findViewById calls, so a value the live data already holds
        // reaches the observer only after every widget field is set.
        getViewModel().data.observe(lifecycleOwner, new ShipInfoVenderPickObserver(this));

        // The listener sits on the whole root view, so a tap on any part of the section counts as
        // one click.
        rootView.setOnClickListener(new ShipInfoVenderPickClickListener(this));
    }

    @Override
    public void refreshView(ShipInfoVenderPickModel info) {
        // As setValue requires, this must run on the main thread; a null model is stored too and
        // passed to the observer.
        getViewModel().data.setValue(info);
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    public Class<ShipInfoVenderPickViewModel> getViewModelClass() {
        return ShipInfoVenderPickViewModel.class;
    }

    @Override
    public ShipInfoVenderPickViewModel createViewModel() {
        // The view model is requested under the key from createKey rather than by class alone as
        // the item and root views do.
        return getViewModel(LifecycleUtil.createKey(), ShipInfoVenderPickViewModel.class);
    }
}
