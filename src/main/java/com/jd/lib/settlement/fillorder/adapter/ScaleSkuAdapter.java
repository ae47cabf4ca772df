/*
 * Row adapter that first lets the base simple adapter bind the row, then rewrites the count text
 * of rows whose item is a ScaleSku. The activity given to the constructor supplies the prefix
 * string.
 */
package com.jd.lib.settlement.fillorder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.ScaleSku;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;
import java.util.Map;

final class ScaleSkuAdapter extends MySimpleAdapter {


    final BaseActivity activity;

    ScaleSkuAdapter(IMyActivity context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, BaseActivity activity) {
        super(context, data, resource, from, to);
        this.activity = activity;

    }

    @Override
    public View getView(int position, View reuseView, ViewGroup parent) {

        View convertView = super.getView(position, reuseView, parent);

        // Items of any other type keep the base binding unchanged.
        if (getItem(position) instanceof ScaleSku) {
            ScaleSku orderCommodity = (ScaleSku) getItem(position);
            if (orderCommodity != null) {
                TextView tv_price = (TextView) convertView.findViewById(R.id.fill_order_pin_item_num);
                StringBuilder builder = new StringBuilder();
                // The text is the settlement_order_commodity_X string followed directly by num
                // with no separator, so for num 3 the text ends in "3".
                builder.append(activity.getString(R.string.settlement_order_commodity_X)).append(orderCommodity.num);
                tv_price.setText(builder.toString());
            }
        }
        return convertView;
    }
}
