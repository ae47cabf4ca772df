/*
 * Button in a check dialog. It asks the presenter to load the credit option, closes the dialog,
 * and tracks a click whose value joins skuPopupMode with the first commodity id of the given
 * items.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.core.presenter.FillOrderPresenter;
import com.jd.lib.settlement.fillorder.mta.OrderUtils;
import com.weltetia.common.ui.JDCheckDialog;

import java.util.ArrayList;

final class SameChooseClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDCheckDialog dialog;
    final ArrayList selectedItems;

    SameChooseClickListener(NewFillOrderActivity activity, JDCheckDialog dialog, ArrayList items) {
        this.activity = activity;
        this.dialog = dialog;
        this.selectedItems = items;
    }

    @Override
    public final void onClick(View v) {
        this.activity.getPresenter().loadBaiTiao();
        this.dialog.dismiss();
        NewFillOrderActivity newFillOrderActivity = this.activity;
        // Example: skuPopupMode 2 with first commodity id "100" gives "2_100"; an empty id gives
        // just "2".
        StringBuilder action = new StringBuilder().append(this.activity.skuPopupMode);
        String firstCommodityId = OrderUtils.firstCommodityId(this.selectedItems);
        newFillOrderActivity.onClickEventWithPageId("Neworder_SameChoose", action.append(TextUtils.isEmpty(firstCommodityId) ? "" : "_" + firstCommodityId).toString(), "", "SettleAccounts_OrderNew");
    }
}
