/*
 * Sits at the top of the shipping view tree as a vertical linear layout, built in code, that fills
 * its parent. Its view model data is watched by a root item observer, which creates and refreshes
 * the single item view held in shipItemView. refreshView is the entry point for new root models.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.settlement.ship.model.ShipRootModel;
import com.jd.lib.settlement.ship.viewmodel.ShipRootViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;

public class ShipRootView extends BaseShipView<ShipRootViewModel, BaseNavigator, ShipRootModel> {
    /**
     * Stays null until the first non-null root model reaches the observer.
     */
    public ShipItemView shipItemView;

    public ShipRootView(Fragment fragment, String parent, LifecycleOwner lifecycleOwner) {
        super(fragment, parent, lifecycleOwner);
    }

    @Override
    public ViewGroup createViewByViewGroup() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    @Override
    protected int createViewByViewGroupId() {
        // Returns 0 because the root layout comes from the code above, not from a resource.
        return 0;
    }

    @Override
    protected void initView() {
        getViewModel().data.observe(lifecycleOwner, new ShipRootItemObserver(this));
    }

    @Override
    public void refreshView(ShipRootModel info) {
        // Must be called on the main thread; the observer runs once the lifecycle owner is at
        // least started.
        getViewModel().data.setValue(info);
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    public Class<ShipRootViewModel> getViewModelClass() {
        return ShipRootViewModel.class;
    }

    @Override
    public ShipRootViewModel createViewModel() {
        // Requested by class alone, like the item view, rather than under a createKey key.
        return getViewModel(ShipRootViewModel.class);
    }
}
