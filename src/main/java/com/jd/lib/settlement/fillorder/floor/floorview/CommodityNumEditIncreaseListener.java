/*
 * Handles the plus button inside the quantity dialog. It reads the field into the floor's cached
 * quantity, raises it by one and writes it back, never above mMaxBuy. A tap at the limit shows the
 * max toast and disables the plus icon. Rising above mMinBuy restores the normal minus icon. An
 * empty field makes the tap do nothing.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.weltetia.common.R;

/** 弹窗中加号点击 */
final class CommodityNumEditIncreaseListener  implements View.OnClickListener {
    final CommodityNumFloor floor;
    final EditText text;
    final ImageView addImageView;
    final ImageView minusImageView;

    CommodityNumEditIncreaseListener(CommodityNumFloor v, EditText editText, ImageView addImageView, ImageView minusImageView) {
        this.floor = v;
        this.text = editText;
        this.addImageView = addImageView;
        this.minusImageView = minusImageView;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.text.getText().toString())) {
            try {
                // A failed parse is printed, and the earlier cache value is stepped instead.
                this.floor.mNumCache = Integer.parseInt(this.text.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // At or above mMaxBuy the tap only warns and disables plus. The text stays unchanged.
            if (this.floor.mNumCache >= this.floor.mMaxBuy) {
                this.floor.showMaxBuyToast();
                this.addImageView.setImageResource(R.drawable.common_numedit_dialog_add_disable);
                this.floor.mNumCache = this.floor.mMaxBuy;
                return;
            }
            // Example: with mMaxBuy 5 and a field of 4, it shows 5, and the plus icon only turns
            // disabled on the next tap.
            this.text.setText(String.valueOf(++this.floor.mNumCache));
            if (this.floor.mNumCache > this.floor.mMinBuy) {
                this.minusImageView.setImageResource(R.drawable.common_numedit_dialog_reduce_nomal);
            }
            this.text.setSelection(this.text.getText().length());
        }
    }
}
