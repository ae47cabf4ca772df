/*
 * Builds the purchase-limit dialog: createDialog matches the limit map's SKU ids against the
 * order's commodities and lists the matches, and the left button records the click, closes the
 * dialog and finishes the page.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.app.Dialog;

import com.jd.lib.settlement.base.dialog.BaseOrderDialog;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.PurchaseLimitMap;
import com.jd.lib.settlement.core.entity.current.PurchaseMap;
import com.jd.lib.settlement.fillorder.mta.OrderUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.ArrayList;

/**
 * 限购: the order's items over their purchase limit; the button leaves the page.
 */
public final class PurchaseLimitDialog extends BaseOrderDialog {
    /**
     * The server's list of limited SKUs; only purchaseLimitSkuList is read from it.
     */
    private final PurchaseLimitMap limitMap;

    public PurchaseLimitDialog(BaseActivity activity, NewCurrentOrder order, DialogEntity dialogEntity, PurchaseLimitMap limitMap) {
        super(activity, order, dialogEntity);
        this.limitMap = limitMap;
    }

    @Override
    public final void onLeftButtonClick() {
        trackClickWithPage("Neworder_LimitPurchase_Back", "", "SettleAccounts_OrderNew");
        dismissDialog();
        finishActivity();
    }

    @Override
    public final void onRightButtonClick() {
    }

    @Override
    public final Dialog createDialog() {
        ArrayList<OrderCommodity> limited = new ArrayList<>();
        // A null SKU list gives no rows, and the dialog then has only its title and button.
        if (limitMap.purchaseLimitSkuList != null) {
            for (PurchaseMap sku : limitMap.purchaseLimitSkuList) {
                // Ids with no commodity in the order are skipped; for example, limits on SKUs 1
                // and 2 with only SKU 1 in the order give one row, and a SKU listed twice gives
                // two rows.
                OrderCommodity commodity = OrderUtils.findCommodityById(sku.skuId, getOrderCommodityList());
                if (commodity != null) {
                    limited.add(commodity);
                }
            }
        }
        MySimpleAdapter adapter = createAdapter(limited);
        // A null adapter picks the plain style; otherwise style 8 lists the matched items.
        JDDialog dialog = adapter == null
                ? JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, dialogEntity.titleText, dialogEntity.leftText)
                : JDDialogFactory.getInstance().createJdDialogWithStyle8(activity, dialogEntity.titleText, adapter, dialogEntity.leftText);
        bindDialog(dialog);
        this.dialog = dialog;
        return dialog;
    }
}
