/*
 * Header row of the store list. Its content comes entirely from its layout, so binding does
 * nothing.
 */
package com.jd.lib.settlement.payship.holder;

import android.view.View;

import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;

/**
 * 列表头，内容来自布局
 */
public class StoreTopViewHolder extends StoreBaseViewHolder {

    public StoreTopViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(SopVenderSelfDeliveryStoreVO store) {
    }
}
