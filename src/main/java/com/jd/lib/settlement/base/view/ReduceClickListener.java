/*
 * Handles the reduce button. It parses the field into currentNum, then either refuses at the
 * minimum with a toast or decrements, writes the new value and moves the cursor to the end. A
 * failed parse keeps the previous currentNum, and an empty field ignores the tap.
 */
package com.jd.lib.settlement.base.view;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.weltetia.common.R;

final class ReduceClickListener implements View.OnClickListener {
    final NumEditDialog owner;

    ReduceClickListener(NumEditDialog numEditDialog) {
        this.owner = numEditDialog;
    }

    @Override
    public void onClick(View v) {
// 数量减1
        if (!TextUtils.isEmpty(this.owner.numEditText.getText().toString())) {
            try {
                this.owner.currentNum = Integer.parseInt(this.owner.numEditText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // At or below minNum: the value doesn't change; only a toast shows and the icon is
            // disabled.
            if (this.owner.currentNum <= this.owner.minNum) {
                SettlementUiUtils.showMinNumError(this.owner.context, this.owner.minMessage, this.owner.minNum);
                //减按钮不可用
                this.owner.reduceButton.setImageResource(R.drawable.common_numedit_dialog_reduce_disable);
                // Only currentNum is clamped, and the field keeps its text; with minNum 2, a field
                // showing "1" still shows "1".
                this.owner.currentNum = this.owner.minNum;
            } else {
                //减1
                this.owner.numEditText.setText(String.valueOf(--this.owner.currentNum));
                if (this.owner.currentNum == this.owner.minNum) {
                    SettlementUiUtils.showMinNumError(this.owner.context, this.owner.minMessage, this.owner.minNum);
                    //减按钮不可用
                    this.owner.reduceButton.setImageResource(R.drawable.common_numedit_dialog_reduce_disable);
                    this.owner.currentNum = this.owner.minNum;
                }

                this.owner.numEditText.setSelection(this.owner.numEditText.getText().length());
            }
        }
    }
}
