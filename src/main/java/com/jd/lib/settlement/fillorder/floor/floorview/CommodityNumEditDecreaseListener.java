/*
 * Handles the minus button inside the quantity dialog. It reads the field into the floor's cached
 * quantity, lowers it by one and writes it back, never going below mMinBuy. Reaching mMinBuy shows
 * the min toast and switches the minus icon to its disabled image. An empty field makes the tap do
 * nothing.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.weltetia.common.R;

/** 弹窗中减号点击 */
final class CommodityNumEditDecreaseListener  implements View.OnClickListener {
    final CommodityNumFloor floor;
    final ImageView minusImageView;
    final EditText text;

    CommodityNumEditDecreaseListener(CommodityNumFloor v, EditText editText, ImageView imageView) {
        this.floor = v;
        this.text = editText;
        this.minusImageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.text.getText().toString())) {
            try {
                // If parsing fails, the exception is printed and the previous cache is used for
                // the checks below.
                this.floor.mNumCache = Integer.parseInt(this.text.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // At or below mMinBuy the tap only warns and disables minus. The text stays unchanged.
            if (this.floor.mNumCache <= this.floor.mMinBuy) {
                this.floor.showMinBuyToast();
                this.minusImageView.setImageResource(R.drawable.common_numedit_dialog_reduce_disable);
                this.floor.mNumCache = this.floor.mMinBuy;
                return;
            }
            this.text.setText(String.valueOf(--this.floor.mNumCache));
            if (this.floor.mNumCache == this.floor.mMinBuy) {
                this.floor.showMinBuyToast();
                this.minusImageView.setImageResource(R.drawable.common_numedit_dialog_reduce_disable);
                this.floor.mNumCache = this.floor.mMinBuy;
            }
            // Keeps the cursor at the end after setText. Example: with mMinBuy 1 and a field of 2,
            // it shows 1, a toast and the disabled icon.
            this.text.setSelection(this.text.getText().length());
        }
    }
}
