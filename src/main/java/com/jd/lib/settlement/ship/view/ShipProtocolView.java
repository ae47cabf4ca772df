/*
 * Shows the shipping protocol section from a layout resource with a description text, an address
 * text and an image. initView binds the three widgets and sizes the image to the available width
 * minus side margins. It then sends description clicks to a protocol click listener and registers
 * a protocol observer on the view model's live data. refreshView feeds new models into that live
 * data.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipProtocolModel;
import com.jd.lib.settlement.ship.viewmodel.ShipProtocolViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.LifecycleUtil;
import com.weltetia.sdk.utils.DPIUtil;

public class ShipProtocolView extends BaseShipView<ShipProtocolViewModel, BaseNavigator, ShipProtocolModel> {
    TextView shipProtocolDesc;

    TextView shipProtocolAddress;

    SimpleDraweeView shipProtocolImage;

    public ShipProtocolView(Fragment fragment, String parent, LifecycleOwner lifecycleOwner) {
        super(fragment, parent, lifecycleOwner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        return R.layout.settlement_ship_protocol_layout;
    }

    @Override
    protected void initView() {
        shipProtocolDesc = rootView.findViewById(R.id.shipProtocolDesc);
        shipProtocolAddress = rootView.findViewById(R.id.shipProtocolAddress);
        shipProtocolImage = rootView.findViewById(R.id.shipProtocolImage);

        // The width is the value from DPIUtil.getWidth minus 56dp, which matches the 28dp left and
        // right margins. For example, 1080px at a density of 3 gives 1080 - 168 = 912px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DPIUtil.getWidth(mContext) - DPIUtil.dip2px(56f), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DPIUtil.dip2px(28f);
        lp.rightMargin = DPIUtil.dip2px(28f);
        lp.bottomMargin = DPIUtil.dip2px(24f);
        // LinearLayout params are set, so the margins take effect only when the image's parent is
        // a LinearLayout.
        shipProtocolImage.setLayoutParams(lp);

        // Only the description text is clickable here, not the whole root as in the time and
        // vender pick views.
        shipProtocolDesc.setOnClickListener(new ShipProtocolClickListener(this));

        getViewModel().data.observe(lifecycleOwner, new ShipProtocolObserver(this));
    }

    @Override
    public void refreshView(ShipProtocolModel info) {
        getViewModel().data.setValue(info);
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    public Class<ShipProtocolViewModel> getViewModelClass() {
        return ShipProtocolViewModel.class;
    }

    @Override
    public ShipProtocolViewModel createViewModel() {
        // Like the other info views, the view model is keyed by createKey.
        return getViewModel(LifecycleUtil.createKey(), ShipProtocolViewModel.class);
    }
}
