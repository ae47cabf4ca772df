/*
 * Builds the self-pickup ship floor. It inflates a layout picked by isSupportNewUIFloor, finds
 * four TextViews for pickup site, pickup date and two descriptions, and subscribes a
 * SelfModelObserver to its view model's LiveData. refreshView puts the model into that LiveData,
 * and the observer updates the TextViews when the lifecycle owner is active.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipSelfModel;
import com.jd.lib.settlement.fillorder.floor.ship.viewmodel.FillOrderShipSelfViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

public class FillOrderShipSelfView extends BaseFillOrderShipView<FillOrderShipSelfViewModel, BaseNavigator, FillOrderShipSelfModel> {
    /**
     * These fields are package-private so SelfModelObserver can reach them. initView sets them
     * during the base constructor, and they hold their values because no field initializers
     * follow.
     */
    TextView fillOrderShipSelfPickSite;
    TextView fillOrderShipSelfPickDate;
    TextView fillOrderShipSelfDes;
    TextView fillOrderShipSelfNameDes;

    public FillOrderShipSelfView(Context context, String mangerKey, LifecycleOwner owner) {
        super(context, mangerKey, owner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        // Not used: createViewByViewGroupId always yields a nonzero layout id, so the base class
        // inflates.
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        // True selects the radius self-pickup layout; false selects the plain one. The check
        // happens once, at construction.
        return SettlementOrderUtils.isSupportNewUIFloor()?
                R.layout.fill_order_ship_self_radius_layout : R.layout.fill_order_ship_self_layout;
    }

    @Override
    protected void initView() {
        fillOrderShipSelfPickSite = rootView.findViewById(R.id.fillOrderShipSelfPickSite);
        fillOrderShipSelfPickDate = rootView.findViewById(R.id.fillOrderShipSelfPickDate);
        fillOrderShipSelfDes = rootView.findViewById(R.id.fillOrderShipSelfDes);
        fillOrderShipSelfNameDes = rootView.findViewById(R.id.fillOrderShipSelfNameDes);

        // Registered a single time. LiveData sends values only while lifecycleOwner is active and
        // detaches the observer on destroy.
        getViewModel().data.observe(lifecycleOwner, new SelfModelObserver(this));
    }

    @Override
    public void refreshView(FillOrderShipSelfModel model) {
        // setValue requires the main thread. If the owner is inactive, the latest model is
        // delivered when it becomes active.
        getViewModel().data.setValue(model);
    }


    public void setVisiblility(int visiblility) {
        // Applies a View visibility constant such as GONE to the whole self-pickup floor.
        rootView.setVisibility(visiblility);
    }

    protected BaseNavigator createNavigator() {
        // Returns null: no navigator for this view.
        return null;
    }

    public Class<FillOrderShipSelfViewModel> getViewModelClass() {
        return FillOrderShipSelfViewModel.class;
    }

    @Override
    public FillOrderShipSelfViewModel createViewModel() {
        // Returns null here.
        return null;
    }
}
