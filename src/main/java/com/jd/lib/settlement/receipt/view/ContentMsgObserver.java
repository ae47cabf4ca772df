/*
 * Greys out one invoice content option whenever the view model publishes a ContentMsg. The button
 * whose view id equals the message id gets a grey text color and a disabled background, and a
 * centered toast shows the message text if there is any.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.invoice.ContentMsg;
import com.jd.lib.settlement.receipt.util.ResourceUtils;
import com.weltetia.common.ui.JDDrawableRadioButton;

final class ContentMsgObserver implements Observer<ContentMsg> {

    final InvoiceContentDialog dialog;

    ContentMsgObserver(InvoiceContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(@Nullable ContentMsg data) {
        if (data != null) {
            // The lookup depends on the buttons in contentRadioGroup having view ids equal to
            // their ContentMsg ids. A null value does nothing.
            JDDrawableRadioButton button = (JDDrawableRadioButton) dialog.contentRadioGroup.findViewById(data.id);

            button.setTextColor(ResourceUtils.getColorOrDefault(dialog.fragment, R.color.c_e0e1e1));
            button.setBackgroundDrawable(dialog.fragment.getActivity().getResources().getDrawable(R.drawable.invoice_type_disable_shape));

            if (!TextUtils.isEmpty(data.message)) SettlementUiUtils.showCenterToast(data.message);
        }
    }
}
