/*
 * Opens a picker for how many JDBeans to use. It takes the current UsedJdbean's minimum unit and
 * usable maximum, has the floor build the list of allowed amounts, and shows a check dialog with
 * that list. The entry equal to the amount in use is pre-selected. The confirm button is wired to
 * JDBeanDialogConfirmListener, which posts the chosen amount.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.UsedJdbean;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDDialogFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

final class JDBeanQuantityDownListener implements View.OnClickListener {
    final JDBeanFloor floorView;

    JDBeanQuantityDownListener(JDBeanFloor presentation) {
        floorView = presentation;
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the null checks, so it is recorded even when no dialog
        // opens.
        FillOrderMtaUtil.sendClickWithPageId("Neworder_JDBeanQttyDown", "SettleAccounts_OrderNew");
        if (floorView.mNewCurrentOrder == null) {
            return;
        }
        UsedJdbean inUseJdBean = floorView.mNewCurrentOrder.getCurrJdbean();
        if (inUseJdBean == null) {
            return;
        }
        double minUseUnit = inUseJdBean.minUseUnit;
        double jdBeanMax = inUseJdBean.getCanUseJdBeanCount();
        ArrayList<String> list = floorView.createJDUseList(minUseUnit, jdBeanMax);
        // No dialog is shown when createJDUseList returns null or an empty list.
        if (list == null || list.isEmpty()) {
            return;
        }
        String title = floorView.getContext().getResources().getString(R.string.settlement_fill_order_use_jd_count);
        String cancel = floorView.getContext().getResources().getString(R.string.settlement_public_cancel);
        String ok = floorView.getContext().getResources().getString(R.string.settlement_fill_order_can_use);
        JDCheckDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle4(floorView.getContext(), title, list, cancel, ok);
        // The "#" pattern formats without decimals, so 500.0 becomes "500" and matches only if
        // list entries are written the same way. A fractional amount is rounded and may match no
        // entry, leaving no default selection.
        DecimalFormat df = new DecimalFormat("#");
        String num = df.format(inUseJdBean.useJdBeanCount);
        int len = list.size();
        for (int i = 0; i < len; i++) {
            if (num.equals(list.get(i))) {
                // The map holds a single index-to-entry pair, taken from the first match.
                java.util.Map<Integer, String> selected = new HashMap<>(5);
                selected.put(i, list.get(i));
                dialog.setDefaultSelectItem(selected);
                break;
            }
        }
        dialog.setOnRightButtonClickListener(new JDBeanDialogConfirmListener(this, dialog));
        dialog.show();
    }
}
