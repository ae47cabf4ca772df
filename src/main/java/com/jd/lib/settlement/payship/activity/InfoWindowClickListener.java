/*
 * On click, calls SelfMapActivity.callPickSitePhone with the activity taken from the clicked
 * view's context, so the icon's view must belong to that activity.
 */
package com.jd.lib.settlement.payship.activity;

import android.view.View;

/**
 * 信息窗的电话图标：拨打自提点电话
 */
final class InfoWindowClickListener implements View.OnClickListener {

    final SelfMapActivity.PickInfoWindowAdapter adapter;

    InfoWindowClickListener(SelfMapActivity.PickInfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        SelfMapActivity.callPickSitePhone((SelfMapActivity) v.getContext());
    }
}
