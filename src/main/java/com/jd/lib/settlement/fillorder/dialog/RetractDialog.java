package com.jd.lib.settlement.fillorder.dialog;

import android.app.Dialog;

import com.jd.lib.settlement.base.dialog.BaseOrderDialog;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.fillorder.callback.IntValueListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDDialogFactory;

import java.util.ArrayList;

/**
 * 部分无货: the items out of stock; the right button takes them out of the cart. Built with a
 * callback, the page removes them (4001) and the left button leaves the page; built with a cart
 * listener, the dialog sets their count to 0 in the cart itself and the left button changes the
 * address.
 */
public final class RetractDialog extends BaseOrderDialog {
    private IntValueListener callback;
    private ShoppingBaseController.ShoppingListener cartListener;
    private IMyActivity page;

    public RetractDialog(BaseActivity activity, NewCurrentOrder order, DialogEntity dialogEntity, IntValueListener callback) {
        super(activity, order, dialogEntity);
        this.callback = callback;
    }

    /**
     * productInfo is the cart the page holds; the cart answers with the new one through
     * cartListener.
     */
    public RetractDialog(BaseActivity activity, NewCurrentOrder order, DialogEntity dialogEntity,
                         SubmitOrderProductInfo productInfo, ShoppingBaseController.ShoppingListener cartListener,
                         IMyActivity page) {
        super(activity, order, dialogEntity);
        this.cartListener = cartListener;
        this.page = page;
    }

    @Override
    public final void onLeftButtonClick() {
        dismissDialog();
        if (callback != null) {
            finishActivity();
        } else {
            startEditAddress();
        }
    }

    @Override
    public final void onRightButtonClick() {
        trackClickWithPage("Neworder_PartOutofStock_RetractCart", "", "SettleAccounts_OrderNew");
        dismissDialog();
        if (callback != null) {
            callback.onValueChanged(4001);
        } else {
            ArrayList<CartSkuSummary> skus = new ArrayList<>();
            for (OrderCommodity commodity : getCommodities()) {
                skus.add(new CartSkuSummary(commodity.getId(), 0));
            }
            ShoppingBaseController.editProductOrPackList(null, page, skus, new ArrayList<CartPackSummary>(),
                    cartListener, false, false, "", null, null);
        }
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
