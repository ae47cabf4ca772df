package com.jd.lib.settlement.base.view;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.weltetia.common.R;

/**
 * Plus button: steps the typed quantity up by one.
 */
final class AddClickListener implements View.OnClickListener {
    final NumEditDialog owner;

    AddClickListener(NumEditDialog numEditDialog) {
        this.owner = numEditDialog;
    }

    @Override
    public void onClick(View v) {// 数量加1
        if (!TextUtils.isEmpty(this.owner.numEditText.getText().toString())) {
            try {
                this.owner.currentNum = Integer.parseInt(this.owner.numEditText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // At or above maxNum: the value isn't incremented; only a toast shows and the icon is
            // disabled. The add icon is disabled only on this tap, not when maxNum is first
            // reached.
            if (this.owner.currentNum >= this.owner.maxNum) {
                SettlementUiUtils.showMaxNumError(this.owner.context, this.owner.maxMessage, this.owner.maxNum);
                //加按钮不可用
                this.owner.addButton.setImageResource(R.drawable.common_numedit_dialog_add_disable);
                this.owner.currentNum = this.owner.maxNum;
            } else {
                //加1
                this.owner.numEditText.setText(String.valueOf(++this.owner.currentNum));
                // Leaving minNum re-enables the minus icon.
                if (this.owner.currentNum > this.owner.minNum) {
                    this.owner.reduceButton.setImageResource(R.drawable.common_numedit_dialog_reduce_nomal);
                }
                this.owner.numEditText.setSelection(this.owner.numEditText.getText().length());
            }
        }
    }
}
