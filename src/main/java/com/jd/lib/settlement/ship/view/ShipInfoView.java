/*
 * Hosts the shipping info section. It inflates its layout, makes sure the root linear layout
 * carries LinearLayout parameters, finds the inner container layout and observes the view model's
 * info model. Public fields hold the description, protocol and bottom protocol child views and a
 * list of shipping views; this class only declares them.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipInfoModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.LifecycleUtil;

import java.util.List;

public class ShipInfoView extends BaseShipView<ShipInfoViewModel, BaseNavigator, ShipInfoModel> {
    public ShipDescriptionView shipDescriptionView;

    public ShipProtocolView shipProtocolView;

    public ShipBottomProtocolView shipBottomProtocolView;

    public List<BaseShipView> baseShipViewList;

    LinearLayout mContainerLayout;

    private LinearLayout mRootLayout;

    public ShipInfoView(Fragment fragment, String parent, LifecycleOwner lifecycleOwner) {
        super(fragment, parent, lifecycleOwner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        return R.layout.settlement_ship_info_layout;
    }

    @Override
    protected void initView() {
        mRootLayout = rootView.findViewById(R.id.settlementShipInfoView);

        // Existing LinearLayout params, such as margins from the layout file, are kept. Params of
        // any other type, or none at all, are replaced with match-parent in both directions.
        ViewGroup.LayoutParams layoutParams = mRootLayout.getLayoutParams();
        LinearLayout.LayoutParams rootLayoutParams = null;
        if(layoutParams instanceof LinearLayout.LayoutParams) {
            rootLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        }

        if(rootLayoutParams == null) {
            rootLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRootLayout.setLayoutParams(rootLayoutParams);
            // Asks for a new layout pass so the replacement params take effect.
            mRootLayout.requestLayout();
        }

        mContainerLayout = rootView.findViewById(R.id.shipInfoContainerView);

        // The observer is registered last, so mContainerLayout is already found when a held value
        // is delivered.
        getViewModel().data.observe(lifecycleOwner, new ShipInfoObserver(this));
    }

    @Override
    public void refreshView(ShipInfoModel info) {
        // Runs on the main thread as setValue requires; the observer applies the model once the
        // owner is at least started.
        getViewModel().data.setValue(info);
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    public Class<ShipInfoViewModel> getViewModelClass() {
        return ShipInfoViewModel.class;
    }

    @Override
    public ShipInfoViewModel createViewModel() {
        // Each info view asks for its view model under the key from createKey.
        return getViewModel(LifecycleUtil.createKey(), ShipInfoViewModel.class);
    }
}
