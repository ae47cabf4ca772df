/*
 * Builds a quantity editing dialog from a layout that has reduce and add buttons around a number
 * field. Each control is wired to a small listener class that reads and writes this object's
 * package-private fields directly. Callers set the range and tip texts, optionally a
 * NumChangeListener, and then call show. The add and reduce buttons and the text watcher adjust
 * the field; the confirm listener clamps the result and reports it.
 */
package com.jd.lib.settlement.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.jd.lib.settlement.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

public final class NumEditDialog {
    /**
     * Package-private so the listener classes in this package can share the views, the dialog and
     * the lazily fetched input method manager.
     */
    Context context;
    ImageView reduceButton;
    EditText numEditText;
    ImageView addButton;
    JDDialog dialog;
    InputMethodManager inputMethodManager;

    int maxNum;//商品购买上限（即：受限购影响）
    int minNum;//商品最小购买数量
    int committedNum;//原始商品数量
    int currentNum;//当前商品数量
    String maxMessage = "";
    String minMessage = "";

    /**
     * When null, confirming only hides the keyboard and dismisses, without clamping or reporting.
     */
    NumChangeListener listener = null;

    public NumEditDialog(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.settlement_commodity_edit, null, false);
        reduceButton = (ImageView) contentView.findViewById(R.id.edit_product_num_reduce);
        numEditText = (EditText) contentView.findViewById(R.id.edit_product_et_num);
        addButton = (ImageView) contentView.findViewById(R.id.edit_product_num_add);

        // Style 9 dialog with a title, an empty message, the inflated content, cancel on the left
        // and confirm on the right.
        dialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(context,
                context.getResources().getString(R.string.settlement_fill_order_commodity_num_edit), "",
                contentView, 1,
                context.getResources().getString(R.string.settlement_public_cancel),
                context.getResources().getString(R.string.settlement_public_confirm)
        );


        // Outside taps don't close the dialog; the cancel and confirm handlers hide the keyboard
        // before dismissing.
        dialog.setCanceledOnTouchOutside(false);
        reduceButton.setOnClickListener(new ReduceClickListener(this));

        addButton.setOnClickListener(new AddClickListener(this));

        numEditText.addTextChangedListener(new ZeroInputWatcher(this));

        dialog.setOnLeftButtonClickListener(new CancelClickListener(this));

        dialog.setOnShowListener(new ShowKeyboardListener(this));

        dialog.setOnRightButtonClickListener(new ConfirmClickListener(this, context));

        dialog.setOnShowListener(new EmptyShowListener(this));
    }

    /**
     * 设置数量监听
     *
     * @param listener 数量变化监听
     */
    public final void setListener(NumChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数量范围
     *
     * @param maxNum       商品购买上限
     * @param minNum       商品最小购买数量
     * @param committedNum 原始商品数量
     */
    public final void setNumRange(int maxNum, int minNum, int committedNum) {
        // No check that minNum <= committedNum <= maxNum is made. If this is never called, all
        // three stay 0, so show writes "0", which ZeroInputWatcher immediately rewrites to "1".
        this.maxNum = maxNum;
        this.minNum = minNum;
        this.committedNum = committedNum;
    }

    /**
     * 提示信息
     *
     * @param maxMessage 最高购买数量的提示语
     * @param minMessage 最小购买数量的提示语
     */
    public final void setTipMessages(String maxMessage, String minMessage) {
        this.maxMessage = maxMessage;
        this.minMessage = minMessage;
    }

    /**
     * 弹出购买数量编辑
     */
    public final void show() {
        this.numEditText.setText(String.valueOf(this.committedNum));
        // Icons are only switched to disabled here; one left disabled by an earlier session stays
        // that way until a tap or a confirm resets it.
        if (this.committedNum == this.minNum) {
            //设置减按钮图标不可用
            this.reduceButton.setImageResource(com.weltetia.common.R.drawable.common_numedit_dialog_reduce_disable);
        }
        if (this.committedNum == this.maxNum) {
            //设置加按钮图标不可用
            this.addButton.setImageResource(com.weltetia.common.R.drawable.common_numedit_dialog_add_disable);
        }

        //商品数量编辑确认框
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public interface NumChangeListener {
        public void onNumChanged(int newNum);//数量变化
    }
}
