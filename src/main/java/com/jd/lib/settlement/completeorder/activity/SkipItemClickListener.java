/*
 * Shortcut-grid tap handler that hands the tapped entry to ContinueActions, the same path the
 * carousel's native jumps use.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.CompleteOrderContinue;

import java.util.Map;

/**
 * 快捷入口点击：按入口的类型和id跳转，与轮播图的本地跳转相同
 */
final class SkipItemClickListener implements AdapterView.OnItemClickListener {

    final CompleteOrderActivity activity;

    SkipItemClickListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row is a map whose "item" key holds the CompleteOrderContinue; a row without that
        // key passes null.
        Map<?, ?> row = (Map<?, ?>) parent.getItemAtPosition(position);
        activity.new ContinueActions().onContinueItemClick((CompleteOrderContinue) row.get("item"));
    }
}
