/*
 * Builds a vertical LinearLayout in code to hold per-item ship info views, and declares
 * shipInfoViewList for them. Its layout id is 0, which makes the base class call
 * createViewByViewGroup instead of inflating. An observer on the view model's data receives the
 * model list passed to refreshView.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.settlement.ship.model.ShipInfoModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoContainerViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

import java.util.List;

public class ShipInfoContainerView extends BaseShipView<ShipInfoContainerViewModel, BaseNavigator, List<ShipInfoModel>> {
    /**
     * Public list of child ShipInfoView instances. This class never assigns it, so it stays null
     * until other code sets it.
     */
    public List<ShipInfoView> shipInfoViewList;

    public ShipInfoContainerView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment, key, lifecycleOwner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        //创建容器布局
        LinearLayout viewGroup = new LinearLayout(this.mContext);
        // Params are set here because the root is created without a parent; addView in
        // attachViewGroup then starts from these MATCH_PARENT values.
        ViewGroup.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.setLayoutParams(mParams);
        viewGroup.setOrientation(LinearLayout.VERTICAL);
        return viewGroup;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class<ShipInfoContainerViewModel> getViewModelClass() {
        return ShipInfoContainerViewModel.class;
    }

    @Override
    public ShipInfoContainerViewModel createViewModel() {
        return getViewModel(ShipInfoContainerViewModel.class);
    }

    @Override
    protected int createViewByViewGroupId() {
        // Returning 0 makes the base class use createViewByViewGroup above.
        return 0;
    }

    @Override
    protected void initView() {
        // The only wiring is the observer; any children are added in response to data.
        getViewModel().data.observe(this.lifecycleOwner, new ShipInfoContainerObserver(this));
    }

    @Override
    public void refreshView(List<ShipInfoModel> model) {
        getViewModel().data.setValue(model);
    }

}
