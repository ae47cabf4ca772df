/*
 * Builds one brand block: an inflated layout with an icon, a name, a description and a flex
 * container holding one ServiceItemView per entry of the group's serviceList. Each child gets its
 * own ServiceBrandCallback pointing back to this view. Those callbacks read and write childLayout,
 * descriptionView, selectedIndex and selectedService, which is how one selection per block is
 * tracked. setData fills the block and adds the inflated root as this view's child.
 */
package com.jd.lib.settlement.receipt.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.model.HomeServiceGroup;
import com.jd.lib.settlement.receipt.model.ServiceItemModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

public class ServiceBrandView extends LinearLayout {
    private static final String TAG = ServiceBrandView.class.getSimpleName();

    private BaseActivity activity;
    private String busKey;

    // 页面跟View
    private LinearLayout root;

    // 子项列表根边框
    FlexboxLayout childLayout;

    // 图标
    ImageView iconView;

    // 名称View
    private TextView nameView;

    // 说明描述
    TextView descriptionView;

    // 选中项服务
    ServiceItemModel selectedService;

    /**
     * -1 means nothing is selected; otherwise it holds the index a child reported, which
     * resetSelection uses as a child position in childLayout.
     */
    int selectedIndex = -1;

    public ServiceBrandView(BaseActivity context, String busKey) {
        super(context);
        this.activity = context;
        this.busKey = busKey;
        // inflate root view
        root = (LinearLayout) ImageUtil.inflate(activity.getApplicationContext(), R.layout.settlement_service_yb_brand_layout, null);
        // find child layout id
        childLayout = root.findViewById(R.id.service_yb_brand_child_layout);
        // find icon id
        iconView = root.findViewById(R.id.service_yb_brand_icon);
        // find name id
        nameView = root.findViewById(R.id.service_yb_brand_name);
        // find description id
        descriptionView = root.findViewById(R.id.service_yb_brand_description);
    }

    /**
     * callbackIndex is passed unchanged to every child's bind and becomes the request key string
     * posted on the event bus; a null brand leaves the view empty.
     */
    public final void setData(HomeServiceGroup brand, int callbackIndex){
        if (brand != null) {
            // set brand icon with Runnable Task
            iconView.post(new ServiceBrandIconLoader(this, brand));
            // set brand name
            nameView.setText(brand.name);
            // create and add child views
            List<ServiceItemModel> list = brand.serviceList;
            if (list != null && list.size() > 0) {
                if (Log.D) {
                    Log.d(TAG, " setData ---> size : " + list.size());
                }
                final int size = list.size();
                ServiceItemModel ybItem = null;
                ServiceItemView ybItemView = null;
                FlexboxLayout.LayoutParams params = null;
                for (int i = 0; i < size; i++) {
                    ybItem = list.get(i);
                    // i becomes the child's index, which is reported through onServiceChanged and
                    // stored in selectedIndex, so it matches the child's position when childLayout
                    // starts empty.
                    ybItemView = new ServiceItemView(activity, busKey, i);
                    //add listener
                    ybItemView.bind(ybItem, callbackIndex, new ServiceBrandCallback(this));
                    // Each cell has a fixed width of 164 dp and a 1 dp top margin.
                    params = new FlexboxLayout.LayoutParams(DPIUtil.dip2px(164), LayoutParams.WRAP_CONTENT);
                    params.topMargin = DPIUtil.dip2px(1);
                    childLayout.addView(ybItemView, params);
                }
            } else {
                if (Log.D) {
                    Log.d(TAG, " setData ---> size : 0");
                }
            }
            // add the parent view
            LinearLayout.LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rootParams.bottomMargin = DPIUtil.dip2px(15);
            // The root is added even when the list is empty, so the icon and name still show.
            addView(root, rootParams);
        }
    }
}
