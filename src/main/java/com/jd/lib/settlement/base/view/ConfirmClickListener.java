/*
 * Handles the dialog's confirm button. It reads the typed quantity, clamps it into minNum..maxNum
 * with a toast for each bound that is hit, refreshes both button icons and reports the value
 * through the owner's listener. It then hides the keyboard and dismisses the dialog. With no
 * listener set, only the keyboard hiding and dismissal run.
 */
package com.jd.lib.settlement.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.weltetia.common.R;

final class ConfirmClickListener implements View.OnClickListener {
    final NumEditDialog owner;
    final Context context;

    ConfirmClickListener(NumEditDialog numEditDialog, Context context) {
        this.owner = numEditDialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        //数量编辑确认
        if (this.owner.listener != null) {
            // Non-numeric or out-of-int-range text, such as "12a" or "99999999999", falls back to
            // committedNum. The catch branch dismisses the dialog, but the clamp, the icon refresh
            // and the callback below still run with that value.
            try {
                // Empty input returns before any dismissal, so the dialog stays open and nothing
                // is reported.
                if (TextUtils.isEmpty(this.owner.numEditText.getText().toString()))
                    return;
                this.owner.currentNum = Integer.parseInt(this.owner.numEditText.getText().toString());
            } catch (Exception e) {
                //处理异常
                this.owner.currentNum = this.owner.committedNum;//恢复数量 容错处理
                //隐藏键盘
                if (this.owner.inputMethodManager == null && this.owner.context != null) {
                    Object service = this.owner.context.getSystemService(this.owner.context.INPUT_METHOD_SERVICE);
                    if (service instanceof InputMethodManager) {
                        this.owner.inputMethodManager = (InputMethodManager) service;
                    }
                }
                if (this.owner.inputMethodManager != null) {
                    this.owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                this.owner.dialog.dismiss();
            }


            // Min is checked before max, so with minNum 3 and maxNum 2 a typed 1 becomes 3 and
            // then 2, and both toasts show.
            if (this.owner.currentNum < this.owner.minNum) {
                this.owner.currentNum = this.owner.minNum;
                SettlementUiUtils.showMinNumError(context, this.owner.minMessage, this.owner.minNum);
            }
            if (this.owner.currentNum > this.owner.maxNum) {
                this.owner.currentNum = this.owner.maxNum;
                SettlementUiUtils.showMaxNumError(context, this.owner.maxMessage, this.owner.maxNum);
            }

            //按钮状态刷新
            if (this.owner.currentNum == this.owner.minNum) {
                this.owner.reduceButton.setImageResource(R.drawable.common_numedit_dialog_reduce_disable);
            }
            if (this.owner.currentNum > this.owner.minNum) {
                this.owner.reduceButton.setImageResource(R.drawable.common_numedit_dialog_reduce_nomal);
            }

            if (this.owner.currentNum == this.owner.maxNum) {
                this.owner.addButton.setImageResource(R.drawable.common_numedit_dialog_add_disable);
            }
            if (this.owner.currentNum < this.owner.maxNum) {
                this.owner.addButton.setImageResource(R.drawable.common_numedit_dialog_add_normal);
            }

            // By here the icons match the value: with minNum 1 and maxNum 5, a confirmed 5 gets
            // the normal reduce icon and the disabled add icon, and a confirmed 1 gets the
            // opposite. The reported value never exceeds maxNum, and it is below minNum only when
            // minNum exceeds maxNum.
            this.owner.listener.onNumChanged(this.owner.currentNum);//回调结果
        }

        //隐藏键盘
        if (this.owner.inputMethodManager == null && this.owner.context != null) {
            Object service = this.owner.context.getSystemService(this.owner.context.INPUT_METHOD_SERVICE);
            if (service instanceof InputMethodManager) {
                this.owner.inputMethodManager = (InputMethodManager) service;
            }
        }
        if (this.owner.inputMethodManager != null) {
            this.owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        this.owner.dialog.dismiss();
    }
}
