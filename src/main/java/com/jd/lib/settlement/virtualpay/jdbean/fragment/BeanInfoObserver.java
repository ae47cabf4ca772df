/*
 * Applies each JDBeanModel published by the fragment's view model to the fragment's views. A null
 * model or an empty selectable list hides the content in favour of the blank state. Otherwise the
 * content, divider and bottom bar become visible, the adapter gets the new list, the list scrolls
 * to the first selected entry, and a non-empty message is set as price-formatted text. It writes
 * straight to the fragment's package-visible fields, so it must only fire after onCreateView has
 * assigned them.
 */
package com.jd.lib.settlement.virtualpay.jdbean.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanCanSelectedListItem;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.virtualpay.jdbean.model.JDBeanModel;

final class BeanInfoObserver implements Observer<JDBeanModel> {

    final JDBeanFragment fragment;

    BeanInfoObserver(JDBeanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable JDBeanModel newValue) {
        if (newValue != null) {
            // A model whose info is null changes nothing, and the views keep their previous state.
            if (newValue.info != null) {
                if (newValue.info.canSelectedList == null || newValue.info.canSelectedList.isEmpty()) {
                    fragment.hideContent();
                    return;
                }
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.bottomTopDivider.setVisibility(View.VISIBLE);
                fragment.bottomBar.setVisibility(View.VISIBLE);

                if (fragment.adapter != null) {
                    fragment.adapter.setNewData(newValue.info.canSelectedList);
                    fragment.adapter.notifyDataSetChanged();
                    // scroll to the first selected item
                    int i = -1;
                    if (newValue.info.canSelectedList != null && !newValue.info.canSelectedList.isEmpty()) {
                        // Finds the first item flagged selected. With items [unselected, selected,
                        // selected], i ends at 1. If none is selected, i stays -1 and no scroll
                        // happens.
                        for (int index = 0; index < newValue.info.canSelectedList.size(); ++index) {
                            JDBeanCanSelectedListItem item = newValue.info.canSelectedList.get(index);
                            if (item != null && item.selected) {
                                i = index;
                                break;
                            }
                        }
                    }
                    if (i != -1) {
                        fragment.recyclerView.scrollToPosition(i);
                    }
                }


                if (!TextUtils.isEmpty(newValue.info.message)) {

                    TextFormatUtils.setPriceText(fragment.messageView, newValue.info.message);
                }
            }
            return;
        }
        fragment.hideContent();
    }
}
