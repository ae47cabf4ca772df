package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

import com.jd.lib.settlement.receipt.InvoiceContentHelper;

/**
 * A content choice of the normal invoice form, from either content layout, asks the form to write
 * it into the order.
 */
abstract class InvoiceContentUpdateCallBack implements InvoiceInfoBaseFragment.ContentImproveListener, InvoiceContentHelper.InvoiceContentListener {

    public abstract void updateCallBack();

    @Override
    public void onContentIdSelected(int id) {
        updateCallBack();
    }

    @Override
    public void onContentViewClicked(View contentView) {
    }

    @Override
    public void onSelected(int contentId) {
        updateCallBack();
    }
}
