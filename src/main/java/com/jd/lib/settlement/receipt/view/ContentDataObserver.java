/*
 * Rebuilds the invoice content radio buttons of an InvoiceContentDialog whenever a new
 * InvoiceContentModel arrives. It sets the hint text, empties the RadioGroup, and adds one button
 * per non-null ContentMsg with the dialog as its check listener. It then makes sure a button is
 * checked, using the dialog's shared selectedId field.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.invoice.ContentMsg;
import com.jd.lib.settlement.core.utils.ColorUtil;
import com.jd.lib.settlement.receipt.model.InvoiceContentModel;
import com.weltetia.common.R;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.corelib.utils.Log;

import java.util.List;

final class ContentDataObserver implements Observer<InvoiceContentModel> {

    final InvoiceContentDialog dialog;

    ContentDataObserver(InvoiceContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(@Nullable InvoiceContentModel data) {
        if (data != null) {
            try {
                // invoiceTypeId 2 takes vatInvoiceContentMsg for the hint, and any other id takes
                // invoiceContentMsg.
                String msg = data.invoiceTypeId == 2 ?
                        data.vatInvoiceContentMsg : data.invoiceContentMsg;
                SettlementUiUtils.setColoredText(dialog.hintView,
                        msg,
                        ColorUtil.parseColor("", dialog.fragment.getResources().getColor(R.color.c_868489)));
            } catch (Exception e) {
                // A failure while building the hint, such as getResources on a fragment that is
                // not attached, is caught and only logged in debug builds, so the buttons below
                // are still built.
                if (Log.D) {
                    Log.d(dialog.tag, "getResources().getColor() is failed");
                }
            }

            List<ContentMsg> list = data.newInvoiceContentMsg;

            // 有上送数据
            if (list != null && !list.isEmpty()) {
                dialog.rootView.setVisibility(View.VISIBLE);

                Fragment fragment = dialog.fragment;
                RadioGroup radioGroup = dialog.contentRadioGroup;

                // 清空所有view
                radioGroup.removeAllViews();

                // The group was emptied just above, so each update starts with no buttons. The
                // index i also counts null items, so if item 0 is null no button is flagged as
                // first.
                int n = list.size();
                for (int i = 0; i < n; i++) {
                    ContentMsg item = list.get(i);
                    if (item != null) {
                        // 是否是第一条数据
                        boolean isFirst = i == 0;

                        // 初始化
                        JDDrawableRadioButton button = dialog.viewModel.initRadioButton(fragment, item, isFirst);
                        // The listener is attached before setChecked below, so a preselected item
                        // also reaches InvoiceContentDialog.onCheckedChanged and the view model,
                        // as long as checking changes the button's state.
                        radioGroup.addView(button);

                        // 设置监听回调
                        button.setOnCheckedChangeListener(dialog);

                        // 优先选用上送的选中数据
                        if (item.isSelected) {
                            // Example: with three items where only the second has isSelected,
                            // selectedId becomes its id and that button is checked, so the
                            // fallback below is skipped.
                            dialog.selectedId = item.id;
                            button.setChecked(true);
                        }
                    }
                }

                // 如果自己选定id为0了，那么第一个child是选中状态
                if (dialog.selectedId == 0) {
                    // Fallback when no item was selected: the first child is checked. selectedId
                    // lives on the dialog and is not reset here, so a nonzero id left from an
                    // earlier update also skips this step.
                    View child = radioGroup.getChildAt(0);
                    if (child instanceof JDDrawableRadioButton) {
                        ((JDDrawableRadioButton) child).setChecked(true);
                    }
                }
            } else {
                // A null or empty list hides the whole dialog view, while the hint text set above
                // stays.
                dialog.rootView.setVisibility(View.GONE);
            }
        }
    }
}
