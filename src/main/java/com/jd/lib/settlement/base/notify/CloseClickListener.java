/*
 * Click handler for the notice's close button; each click hides the notice through the presenter's
 * hide.
 */
package com.jd.lib.settlement.base.notify;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final NotifyMessagePresenter presenter;

    CloseClickListener(NotifyMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        presenter.hide();
    }
}
