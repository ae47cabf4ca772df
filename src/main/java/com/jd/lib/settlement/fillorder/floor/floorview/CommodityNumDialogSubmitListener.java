/*
 * Applies the number typed in the quantity dialog. An empty field changes nothing and leaves the
 * dialog open. A parsed value is clamped between mMinBuy and mMaxBuy, with a toast when out of
 * range. Then the plus and minus icons are set to match, cartAdd is called and the dialog closes.
 * A value that fails to parse restores the cache to mCommodityNum and closes the dialog without a
 * cart call.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jd.lib.settlement.R;
import com.weltetia.common.ui.JDDialog;

/** 确认按钮点击 */
final class CommodityNumDialogSubmitListener implements View.OnClickListener {
    final EditText text;
    final JDDialog dialog;
    final CommodityNumFloor floor;

    CommodityNumDialogSubmitListener(CommodityNumFloor v, EditText editText, JDDialog jDDialog) {
        this.floor = v;
        this.text = editText;
        this.dialog = jDDialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (TextUtils.isEmpty(this.text.getText().toString())) {
                return;
            }
            this.floor.mNumCache = Integer.parseInt(this.text.getText().toString());
            // Example: with mMinBuy 2 and mMaxBuy 10, an input of 15 shows the max toast and
            // stores 10.
            if (this.floor.mNumCache < this.floor.mMinBuy) {
                this.floor.showMinBuyToast();
                this.floor.mNumCache = this.floor.mMinBuy;
            }
            if (this.floor.mNumCache > this.floor.mMaxBuy) {
                this.floor.showMaxBuyToast();
                this.floor.mNumCache = this.floor.mMaxBuy;
            }
        } catch (Exception e) {
            // Any exception, such as NumberFormatException from non-digit or too-large input,
            // restores the last committed quantity.
            this.floor.mNumCache = this.floor.mCommodityNum;
            this.floor.hideSoftInput(this.text);
            this.dialog.dismiss();
            return;
        }
        if (this.floor.mNumCache == this.floor.mMinBuy) {
            this.floor.mMinusImageView.setImageResource(R.drawable.settlement_commodity_num_minus_disable);
        }
        if (this.floor.mNumCache > this.floor.mMinBuy) {
            this.floor.mMinusImageView.setImageResource(R.drawable.settlement_commodity_num_minus);
        }
        if (this.floor.mNumCache == this.floor.mMaxBuy) {
            this.floor.mAddImageView.setImageResource(R.drawable.settlement_commodity_num_add_disable);
        }
        if (this.floor.mNumCache < this.floor.mMaxBuy) {
            this.floor.mAddImageView.setImageResource(R.drawable.settlement_commodity_num_add);
        }
        this.floor.cartAdd();
        this.floor.hideSoftInput(this.text);
        this.dialog.dismiss();
    }
}
