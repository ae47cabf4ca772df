/*
 * Row shown when the chosen region has no stores. It clears its tag, so a tap on it goes to
 * choosing another region.
 */
package com.jd.lib.settlement.payship.holder;

import android.view.View;

import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;

/**
 * 所选地区没有门店；点击整行选择其他地区
 */
public class StoreEmptyViewHolder extends StoreBaseViewHolder {

    public StoreEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(SopVenderSelfDeliveryStoreVO store) {
        // A null tag makes StoreClickListener send the tap to OtherStoreClickListener.
        itemView.setTag(null);
    }
}
