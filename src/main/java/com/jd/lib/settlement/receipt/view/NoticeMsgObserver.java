/*
 * Shows the content detail notice of InvoiceContentDialog from the view model's spannable text,
 * and hides that text view when there is none.
 */
package com.jd.lib.settlement.receipt.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

final class NoticeMsgObserver implements Observer<SpannableString> {

    final InvoiceContentDialog dialog;

    NoticeMsgObserver(InvoiceContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(@Nullable SpannableString data) {
        // TextUtils.isEmpty also covers null, so a null value hides the view. LinkMovementMethod
        // is needed for clickable spans in the text to respond to taps.
        if (!TextUtils.isEmpty(data)) {
            dialog.detailMsgView.setText(data);
            dialog.detailMsgView.setMovementMethod(LinkMovementMethod.getInstance());
            dialog.detailMsgView.setVisibility(View.VISIBLE);
        } else {
            dialog.detailMsgView.setVisibility(View.GONE);
        }
    }
}
