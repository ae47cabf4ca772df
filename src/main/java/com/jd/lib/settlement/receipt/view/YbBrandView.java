/*
 * Builds one Yb brand block: an inflated layout with an icon, a name, a description and a flex
 * container holding one YbItemView per entry of the brand's ybList. Each child gets a
 * YbBrandCallback holding both this view and that child. Those callbacks write selectedYb,
 * selectedItemView and selectedIndex, which track one selection per block and switch the discount
 * labels. setData fills the block and adds the inflated root as this view's child.
 */
package com.jd.lib.settlement.receipt.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.model.ServiceBrand;
import com.jd.lib.settlement.receipt.model.YbItemModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

public class YbBrandView extends LinearLayout {
    private static final String TAG = YbBrandView.class.getSimpleName();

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
    YbItemModel selectedYb;
    /**
     * The item whose discount label was last enabled; it is disabled when another item reports a
     * change.
     */
    YbItemView selectedItemView;

    /**
     * -1 means nothing is selected; otherwise it holds the index a child reported, which
     * resetSelection uses as a child position in childLayout.
     */
    int selectedIndex = -1;

    public YbBrandView(BaseActivity context, String busKey) {
        super(context);
        this.activity = context;
        this.busKey = busKey;
        // inflate root view
        root = (LinearLayout) ImageUtil.inflate(activity, R.layout.settlement_service_yb_brand_layout, null);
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
     * callbackIndex is passed to every child's bind and becomes its request key string; a null
     * brand leaves the view empty.
     */
    public final void setData(ServiceBrand brand, int callbackIndex){
        if (brand != null) {
            // set brand icon with Runnable Task
            iconView.post(new YbBrandIconLoader(this, brand));
            // set brand name
            nameView.setText(brand.name);
            // create and add child views
            List<YbItemModel> list = brand.ybList;
            if (list != null && list.size() > 0) {
                if (Log.D) {
                    Log.d(TAG, " setData ---> size : " + list.size());
                }
                final int size = list.size();
                YbItemModel ybItem = null;
                YbItemView ybItemView = null;
                FlexboxLayout.LayoutParams params = null;
                for (int i = 0; i < size; i++) {
                    ybItem = list.get(i);
                    // i becomes the child's index and is stored in selectedIndex when that child
                    // is chosen.
                    ybItemView = new YbItemView(activity, busKey, i);
                    //add listener
                    ybItemView.bind(ybItem, callbackIndex, new YbBrandCallback(this, ybItemView));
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
