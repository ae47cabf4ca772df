/*
 * Presents the combined-shipping time row: a title, content, label, arrow and divider found in an
 * inflated layout. A click anywhere on the root goes to one listener, and an observer on the view
 * model's data fills the widgets. Both are built with this view to reach its fields. refreshView
 * stores the model in that data, and the observer applies it while lifecycleOwner allows delivery.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.model.ShipInfoCombineTimeModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoCombineTimeViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.LifecycleUtil;

public class ShipInfoCombineTimeView extends BaseShipView<ShipInfoCombineTimeViewModel, BaseNavigator, ShipInfoCombineTimeModel> {
    // 主标题
    TextView shipInfoCombineTimeTitle;
    // 拼发时间内容
    TextView shipInfoCombineTimeContent;
    // 拼发时间label
    TextView shipInfoCombineTimeContentLabel;
    // 箭头
    ImageView shipInfoCombineTimeArrow;
    // 下划线
    View shipInfoCombineTimeLine;


    public ShipInfoCombineTimeView(Fragment fragment, String key, LifecycleOwner lifecycleOwner) {
        super(fragment, key, lifecycleOwner);
    }

    @Override
    protected ViewGroup createViewByViewGroup() {
        return null;
    }

    @Override
    protected int createViewByViewGroupId() {
        return R.layout.settlement_ship_info_combine_time_layout;
    }

    @Override
    protected void initView() {
        // All five lookups run inside the base constructor, before the observer and click listener
        // are created, so both find these fields already set.
        shipInfoCombineTimeTitle = rootView.findViewById(R.id.shipInfoCombineTimeTitle);
        shipInfoCombineTimeContent = rootView.findViewById(R.id.shipInfoCombineTimeContent);
        shipInfoCombineTimeContentLabel = rootView.findViewById(R.id.shipInfoCombineTimeContentLabel);
        shipInfoCombineTimeArrow = rootView.findViewById(R.id.shipInfoCombineTimeArrow);
        shipInfoCombineTimeLine = rootView.findViewById(R.id.shipInfoCombineTimeLine);
        getViewModel().data.observe(this.lifecycleOwner, new ShipInfoCombineTimeObserver(this));
        // The listener is on rootView, so the whole row is the touch target rather than only the
        // arrow.
        rootView.setOnClickListener(new ShipInfoCombineTimeClickListener(this));
    }

    @Override
    public void refreshView(ShipInfoCombineTimeModel model) {
        // Null is stored as given.
        getViewModel().data.setValue(model);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public Class<ShipInfoCombineTimeViewModel> getViewModelClass() {
        return ShipInfoCombineTimeViewModel.class;
    }

    @Override
    protected ShipInfoCombineTimeViewModel createViewModel() {
        // Keyed lookup with LifecycleUtil.createKey(). This override is protected, while several
        // sibling views make createViewModel public.
        return getViewModel(LifecycleUtil.createKey(), ShipInfoCombineTimeViewModel.class);
    }
}
