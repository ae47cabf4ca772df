package com.jd.lib.settlement.virtualpay.fragment;

import android.view.View;

/**
 * Retry on the red packet error page: hides it and loads the packets again.
 */
final class BlankPageUpdateListener implements View.OnClickListener {

    final RedPacketFragment fragment;

    BlankPageUpdateListener(RedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mBlankView.setVisibility(View.GONE);
        fragment.getPresenter().loadRedPacketDetail(fragment.mActivity, fragment.mRedPacketRequestBean);
    }
}
