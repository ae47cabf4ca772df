/*
 * Builds the vendor self-pickup ship floor. It inflates one of two layouts based on
 * isSupportNewUIFloor, binds four TextViews for pickup site, pickup date, description and name
 * description, and registers a VenderSelfModelObserver on its view model's LiveData. refreshView
 * only sets the LiveData value, and the observer writes the text when the lifecycle owner is
 * active.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipVenderSelfModel;
import com.jd.lib.settlement.fillorder.floor.ship.viewmodel.FillOrderShipVenderSelfViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

public class FillOrderShipVenderSelfView extends BaseFillOrderShipView<FillOrderShipVenderSelfViewModel, BaseNavigator, FillOrderShipVenderSelfModel> {

    /**
     * These fields are package-private for VenderSelfModelObserver. They are assigned during the
     * base constructor and keep those values because they have no initializers.
     */
    TextView fillOrderShipVenderSelfPickSite;
    TextView fillOrderShipVenderSelfPickDate;
    TextView fillOrderShipVenderSelfDes;
    TextView fillOrderShipVenderSelfNameDes;

    public FillOrderShipVenderSelfView(Context context, String mangerKey, LifecycleOwner owner) {
        super(context, mangerKey, owner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        // Never reached, because the layout id below is a nonzero resource id and the base class
        // inflates it.
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        // Evaluated once per view: true gives the radius vendor layout, false gives the plain
        // vendor layout.
        return SettlementOrderUtils.isSupportNewUIFloor()?
                R.layout.fill_order_ship_vender_self_radius_layout : R.layout.fill_order_ship_vender_self_layout;
    }

    @Override
    protected void initView() {
        fillOrderShipVenderSelfPickSite = rootView.findViewById(R.id.fillOrderShipVenderSelfPickSite);
        fillOrderShipVenderSelfPickDate = rootView.findViewById(R.id.fillOrderShipVenderSelfPickDate);
        fillOrderShipVenderSelfDes = rootView.findViewById(R.id.fillOrderShipVenderSelfDes);
        fillOrderShipVenderSelfNameDes = rootView.findViewById(R.id.fillOrderShipVenderSelfNameDes);

        // Called from the base constructor, after rootView exists and the four TextViews are
        // found, so the observer can rely on those fields being set.
        getViewModel().data.observe(lifecycleOwner, new VenderSelfModelObserver(this));
    }

    @Override
    public void refreshView(FillOrderShipVenderSelfModel model) {
        // Must run on the main thread. A null value reaches the observer only as a skipped update,
        // leaving the old text showing.
        getViewModel().data.setValue(model);
    }


    public void setVisiblility(int visiblility) {
        // Sets a View visibility constant on the vendor floor's root, affecting every widget
        // inside it.
        rootView.setVisibility(visiblility);
    }

    protected BaseNavigator createNavigator() {
        // Supplies no navigator; returns null.
        return null;
    }

    public Class<FillOrderShipVenderSelfViewModel> getViewModelClass() {
        return FillOrderShipVenderSelfViewModel.class;
    }

    @Override
    public FillOrderShipVenderSelfViewModel createViewModel() {
        // Returns null here.
        return null;
    }
}
