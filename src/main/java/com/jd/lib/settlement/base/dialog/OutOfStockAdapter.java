/*
 * List adapter for BaseOrderDialog's commodity rows. The parent adapter binds each row through the
 * from/to mapping. For an OrderCommodity item that carries a mark, MarkViewHelper then draws that
 * mark onto the row.
 */
package com.jd.lib.settlement.base.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.utils.MarkViewHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.List;

final class OutOfStockAdapter extends MySimpleAdapter
{
    final BaseOrderDialog owner;

    OutOfStockAdapter(BaseOrderDialog owner, IMyActivity myActivity, List data, int resource, String[] from, int[] to)
    {
        super(myActivity, data, resource, from, to);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // MySimpleAdapter builds and binds the row first; the steps below only decorate it.
        View inflate = super.getView(position, convertView, parent);
        try
        {
            Object adapterItem = getItem(position);
            if (adapterItem instanceof OrderCommodity)
            {
                OrderCommodity commodity = (OrderCommodity) adapterItem;
                // Rows whose item is not an OrderCommodity, or whose mark is null, are returned
                // exactly as the parent bound them.
                if (commodity.mark != null)
                {
                    TextView tipsTag = inflate.findViewById(R.id.fill_order_no_stock_item_tag);
                    ImageView noThings = inflate.findViewById(R.id.fill_order_no_stock_item_no_stock);
                    ImageView imgTag = inflate.findViewById(R.id.fill_order_no_stock_item_img);
                    // The tag text, no-stock image and product image are all passed so the helper
                    // can update the three views for this mark.
                    MarkViewHelper.getInstance().showPlainMark(commodity.mark, tipsTag, noThings, imgTag);
                }
            }
        }
        catch (Exception e)
        {
            // A failure while applying the mark is only printed, and the row is still returned as
            // bound.
            e.printStackTrace();
        }
        if (Log.D)
        {
            Log.d(owner.TAG, "position -->> " + position);
        }
        return inflate;
    }
}
