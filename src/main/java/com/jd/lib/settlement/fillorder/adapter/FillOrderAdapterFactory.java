package com.jd.lib.settlement.fillorder.adapter;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The item lists of the fill-order popups (limited items, items changed by the area, Sam's Club
 * items), one row each: image, name and quantity. A null or empty list gives no adapter, and then
 * no popup.
 */
public final class FillOrderAdapterFactory {
    static final String TAG = "FillOrderAdapterFactory";

    private static final String[] FROM = {"imageUrl", "name", "num"};
    private static final int[] TO = {R.id.fill_order_no_stock_item_img, R.id.fill_order_no_stock_item_name,
            R.id.fill_order_no_stock_item_product_price};

    private FillOrderAdapterFactory() {
    }

    /**
     * ScaleSku rows of a purchase restricted to the user.
     */
    public static MySimpleAdapter createPinRestrictAdapter(BaseActivity activity, ArrayList list) {
        return list == null || list.isEmpty() ? null
                : new ScaleSkuAdapter(activity, (List) list, R.layout.fill_order_no_stock_item, FROM, TO, activity);
    }

    /**
     * OrderCommodity rows that changed with the delivery area.
     */
    public static MySimpleAdapter createAreaChangeAdapter(BaseActivity activity, ArrayList list) {
        return list == null || list.isEmpty() ? null
                : new OrderCommodityChangeAdapter(activity, (List) list, R.layout.fill_order_no_stock_item, FROM, TO, activity);
    }

    /**
     * The order's Sam's Club items that changed.
     */
    public static MySimpleAdapter createSamItemAdapter(BaseActivity activity, NewCurrentOrder order) {
        ArrayList list = com.jd.lib.settlement.fillorder.mta.OrderUtils.extractCommodities(order.getSamItemChangeSkus());
        return list == null || list.isEmpty() ? null
                : new OrderCommodityAdapter(activity, (List) list, R.layout.fill_order_no_stock_item, FROM, TO);
    }
}
