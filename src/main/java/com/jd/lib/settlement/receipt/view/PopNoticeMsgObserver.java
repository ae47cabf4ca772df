/*
 * Works like NoticeMsgObserver, but for the pop detail text view of InvoiceContentDialog, driven
 * by the view model's popNoticeMsg.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

final class PopNoticeMsgObserver implements Observer<SpannableString> {

    final InvoiceContentDialog dialog;

    PopNoticeMsgObserver(InvoiceContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(@Nullable SpannableString data) {
        // Null or empty text hides the view. Otherwise LinkMovementMethod makes clickable spans
        // respond to taps before the view is shown.
        if (!TextUtils.isEmpty(data)) {
            dialog.popDetailMsgView.setText(data);
            dialog.popDetailMsgView.setMovementMethod(LinkMovementMethod.getInstance());
            dialog.popDetailMsgView.setVisibility(View.VISIBLE);
        } else {
            dialog.popDetailMsgView.setVisibility(View.GONE);
        }
    }
}
