package com.jd.lib.settlement.fillorder.dialog;

import android.app.Dialog;

import com.jd.lib.settlement.base.dialog.BaseOrderDialog;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 单品无货: the items out of stock at this address; the left button changes the address, the
 * right one leaves the page.
 */
public final class OutOfStockDialog2 extends BaseOrderDialog {

    /**
     * sourceType is the page source the order came from, kept as the dialog type.
     */
    public OutOfStockDialog2(BaseActivity activity, NewCurrentOrder order, DialogEntity dialogEntity, int sourceType) {
        super(activity, order, dialogEntity, sourceType);
    }

    @Override
    public final void onLeftButtonClick() {
        dismissDialog();
        startEditAddress();
    }

    @Override
    public final void onRightButtonClick() {
        trackClickWithPage("Neworder_OutofStockBack", "", "SettleAccounts_OrderNew");
        dismissDialog();
        finishActivity();
    }

    @Override
    public final Dialog createDialog() {
        JDCheckDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle4(activity, dialogEntity.titleText,
                createAdapter(getStockOrderCommodities()), dialogEntity.leftText, dialogEntity.rightText);
        bindDialog(dialog);
        this.dialog = dialog;
        return dialog;
    }
}
