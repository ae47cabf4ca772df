/*
 * Handles each new invoice root model from the fragment's view model, which
 * InvoiceDialogFragment.onCreateView registers this observer for. Missing data shows the
 * fragment's error page. Otherwise it shows the invoice area, pushes the notify infos into the
 * notice bar and attaches a new InvoiceInfoView. When invoice info is present, it also feeds that
 * info into the view's model and turns on confirming.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.receipt.model.InvoiceInfoModel;
import com.jd.lib.settlement.receipt.model.InvoiceRootModel;
import com.jd.lib.settlement.receipt.view.InvoiceInfoView;
import com.jd.lib.settlement.receipt.viewmodel.InvoiceInfoViewModel;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.entity.settlement.NotifyMessage;

final class InvoiceDataObserver implements Observer<InvoiceRootModel> {
    final InvoiceDialogFragment dialogFragment;

    InvoiceDataObserver(InvoiceDialogFragment fragment) {
        dialogFragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable InvoiceRootModel rootModel) {
        InvoiceDialogFragment fragment = dialogFragment;
        // Both the model and the order are required; currentOrder is only set from the fragment
        // arguments, so a missing or wrongly typed argument also ends up on the error page.
        if (rootModel == null || fragment.currentOrder == null) {
            //数据缺失时显示错误页
            fragment.showReceiptError();
        } else {
            fragment.invoiceViewLayout.setVisibility(View.VISIBLE);
            NotifyInfos notifyInfos = rootModel.notifyInfos;
            //提醒消息
            NotifyMessage message = new NotifyMessage();
            message.notifyInfos = notifyInfos;
            fragment.showNoticeView(message, "invoiceGeneral");
            // Passes the fragment's manager key, the same key the fragment uses for its
            // SyncEventBus instance.
            InvoiceInfoView infoView = new InvoiceInfoView(fragment, fragment.getManagerKey(), fragment);
            //绘制在xml中
            infoView.attachTo(fragment.invoiceViewLayout, true);
            InvoiceInfoModel infoModel = rootModel.invoiceInfoModel;
            // Without invoice info the bottom bar stays hidden and confirm stays disabled, as
            // onCreateView set them, so an empty form cannot be confirmed.
            if (infoModel != null) {
                ((InvoiceInfoViewModel)infoView.viewModel).data.setValue(infoModel);
                fragment.bottomBar.setVisibility(View.VISIBLE);
                fragment.confirmButton.setEnabled(true);
            }
        }
    }
}
