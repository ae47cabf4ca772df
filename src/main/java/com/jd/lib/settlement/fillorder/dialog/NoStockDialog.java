/*
 * Builds the all-out-of-stock dialog from the order's stock commodities and handles its left
 * button, which records the click, closes the dialog and finishes the page.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.app.Dialog;

import com.jd.lib.settlement.base.dialog.BaseOrderDialog;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.MySimpleAdapter;

/**
 * 全部无货: the order's items out of stock and one button that leaves the page.
 */
public final class NoStockDialog extends BaseOrderDialog {

    public NoStockDialog(BaseActivity activity, NewCurrentOrder order, DialogEntity dialogEntity) {
        super(activity, order, dialogEntity);
    }

    @Override
    public final void onLeftButtonClick() {
        trackClickWithPage("Neworder_OutofStockBack", "", "SettleAccounts_OrderNew");
        dismissDialog();
        // Leaving is the only way out this dialog offers, so the page finishes once the dialog is
        // closed.
        finishActivity();
    }

    @Override
    public final void onRightButtonClick() {
    }

    @Override
    public final Dialog createDialog() {
        // A null adapter picks the plain style with just the title and button; otherwise style 8
        // also lists the items.
        MySimpleAdapter adapter = createAdapter(getStockOrderCommodities());
        JDDialog dialog = adapter == null
                ? JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, dialogEntity.titleText, dialogEntity.leftText)
                : JDDialogFactory.getInstance().createJdDialogWithStyle8(activity, dialogEntity.titleText, adapter, dialogEntity.leftText);
        bindDialog(dialog);
        this.dialog = dialog;
        return dialog;
    }
}
