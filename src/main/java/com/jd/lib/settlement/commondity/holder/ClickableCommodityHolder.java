/*
 * A row holder that only forwards taps. The constructor puts a CommodityClickListener on the root
 * view, and bind draws nothing, so every tap on the row reaches that listener.
 */
package com.jd.lib.settlement.commondity.holder;

import android.view.View;

import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.weltetia.common.BaseActivity;

public final class ClickableCommodityHolder extends CommodityViewHolder {
    public ClickableCommodityHolder(BaseActivity activity, View view) {
        super(activity, view);
        view.setOnClickListener(new CommodityClickListener(this));
    }

    @Override
    public final void bind(VenderCommodityFloorData fd) {
        //空绑定，只用于事件传递
    }
}
