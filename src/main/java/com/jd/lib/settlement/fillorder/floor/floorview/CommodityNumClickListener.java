/*
 * Handles the plus, minus and edit-number views of the quantity floor. Plus and minus step the
 * floor's cached quantity by one between mMinBuy and mMaxBuy, refresh the other button's icon,
 * call cartAdd and send a quantity tracking click. At a limit they show the disabled icon and a
 * toast instead. The edit view opens the floor's number dialog.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

/** 数量编辑点击 */
final class CommodityNumClickListener implements View.OnClickListener {
    final CommodityNumFloor floor;

    CommodityNumClickListener(CommodityNumFloor v) {
        this.floor = v;
    }

    @Override
    public final void onClick(View view) {
        // Marks the quantity as edited by hand before any branch, so the limit and edit cases set
        // it too.
        this.floor.isEditNum = 1;
        if (view.getId() == R.id.settlement_commodity_num_add) {
            if (this.floor.mNumCache == this.floor.mMaxBuy) {
                this.floor.mAddImageView.setImageResource(R.drawable.settlement_commodity_num_add_disable);
                this.floor.showMaxBuyToast();
                return;
            }
            // Example: with mMinBuy 1, mMaxBuy 5 and a cache of 1, plus makes it 2 and restores
            // the normal minus icon.
            ++this.floor.mNumCache;
            if (this.floor.mNumCache > this.floor.mMinBuy) {
                this.floor.mMinusImageView.setImageResource(R.drawable.settlement_commodity_num_minus);
            }
            this.floor.cartAdd();
            FillOrderMtaUtil.sendClickCommonData("Neworder_IncreaseorDecreaseQty", this.floor.getMTAEventParams(false), "", "SettleAccounts_OrderNew");
        } else if (view.getId() == R.id.settlement_commodity_num_minus) {
            if (this.floor.mNumCache == this.floor.mMinBuy) {
                this.floor.mMinusImageView.setImageResource(R.drawable.settlement_commodity_num_minus_disable);
                this.floor.showMinBuyToast();
                return;
            }
            --this.floor.mNumCache;
            if (this.floor.mNumCache < this.floor.mMaxBuy) {
                this.floor.mAddImageView.setImageResource(R.drawable.settlement_commodity_num_add);
            }
            this.floor.cartAdd();
            FillOrderMtaUtil.sendClickCommonData("Neworder_IncreaseorDecreaseQty", this.floor.getMTAEventParams(false), "", "SettleAccounts_OrderNew");
        } else if (view.getId() == R.id.settlement_commodity_num_edit) {
            this.floor.editNumDialog();
        }
    }
}
