package com.jd.lib.settlement.fillorder.dialog;

import android.view.View;

/**
 * Staying on the page: only the dialog closes.
 */
final class CountdownCancelListener implements View.OnClickListener {
    final CountdownDialog owner;

    CountdownCancelListener(CountdownDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
