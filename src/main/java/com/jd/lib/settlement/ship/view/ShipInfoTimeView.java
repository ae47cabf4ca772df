/*
 * Shows the time section of the shipping info from a layout resource. initView looks up the title,
 * label, content, tip, arrow and pick line widgets. It then registers a time observer on the view
 * model's live data under the given lifecycle owner and makes the whole root view clickable
 * through a time click listener. refreshView only pushes a model into that live data, so updates
 * reach the widgets through the observer rather than directly.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipInfoTimeModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoTimeViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.LifecycleUtil;

public class ShipInfoTimeView extends BaseShipView<ShipInfoTimeViewModel, BaseNavigator, ShipInfoTimeModel> {
    TextView shipInfoTimeContent;

    TextView shipInfoTimeTitle;

    TextView shipInfoTimeLabel;

    ImageView shipInfoTimeArrow;

    View shipInfoPickLine;

    TextView shipInfoTimeTip;

    public ShipInfoTimeView(Fragment fragment, String parent, LifecycleOwner lifecycleOwner) {
        super(fragment, parent, lifecycleOwner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        return R.layout.settlement_ship_info_time_layout;
    }

    @Override
    protected void initView() {
        shipInfoTimeTitle = rootView.findViewById(R.id.shipInfoTimeTitle);
        shipInfoTimeLabel = rootView.findViewById(R.id.shipInfoTimeLabel);
        shipInfoTimeContent = rootView.findViewById(R.id.shipInfoTimeContent);
        shipInfoTimeTip = rootView.findViewById(R.id.shipInfoTimeTip);
        shipInfoTimeArrow = rootView.findViewById(R.id.shipInfoTimeArrow);
        shipInfoPickLine = rootView.findViewById(R.id.shipInfoPickLine);

        // The observer is registered after every widget field is set, because live data that
        // already holds a value delivers it to a new observer once the owner is active.
        getViewModel().data.observe(lifecycleOwner, new ShipInfoTimeObserver(this));

        rootView.setOnClickListener(new ShipInfoTimeClickListener(this));
    }

    @Override
    public void refreshView(ShipInfoTimeModel info) {
        // setValue must run on the main thread. The observer then receives the model, including
        // null, once the lifecycle owner is at least started.
        getViewModel().data.setValue(info);
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    public Class<ShipInfoTimeViewModel> getViewModelClass() {
        return ShipInfoTimeViewModel.class;
    }

    @Override
    public ShipInfoTimeViewModel createViewModel() {
        // The view model is requested under the key returned by createKey, unlike the item and
        // root views, which request theirs by class alone.
        return getViewModel(LifecycleUtil.createKey(), ShipInfoTimeViewModel.class);
    }
}
