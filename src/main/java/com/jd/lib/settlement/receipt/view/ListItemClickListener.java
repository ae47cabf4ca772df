/*
 * Turns a tap on a remembered company name into a view-model selection by list position, then
 * hides the keyboard and drops focus from the name field.
 */
package com.jd.lib.settlement.receipt.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 在{@link InvoiceTitleView#companyNameList}中的点击事件
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final InvoiceTitleView view;

    ListItemClickListener(InvoiceTitleView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        //更新单位名称，并隐藏掉键盘
        view.viewModel.clickListView(position);
        view.hideKeyboard(view.companyNameEdit);
        // Once TitleModelObserver has installed CompanyNameFocusListener, losing focus here also
        // hides the dropdown.
        view.companyNameEdit.clearFocus();
    }
}
