/*
 * Closes the quantity dialog. It tries to store the floor's edit field value as the cached
 * quantity, hides the soft keyboard for the given field and dismisses the dialog, without calling
 * cartAdd.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;
import android.widget.EditText;

import com.weltetia.common.ui.JDDialog;

/** 输入框关闭按钮的点击 */
final class CommodityNumDialogConfirmListener implements View.OnClickListener {
    final EditText text;
    final JDDialog dialog;
    final CommodityNumFloor floor;

    CommodityNumDialogConfirmListener(CommodityNumFloor v, EditText editText, JDDialog jDDialog) {
        this.floor = v;
        this.text = editText;
        this.dialog = jDDialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Blank or non-numeric text throws NumberFormatException, which is printed. The
            // earlier cache is kept and the dialog still closes.
            this.floor.mNumCache = Integer.parseInt(this.floor.mEditTv.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.floor.hideSoftInput(this.text);
        this.dialog.dismiss();
    }
}
