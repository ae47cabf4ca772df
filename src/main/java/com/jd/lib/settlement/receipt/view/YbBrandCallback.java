/*
 * Yb counterpart of ServiceBrandCallback that also holds the YbItemView it was created for, so it
 * can switch that item's discount label. Each YbItemView in a YbBrandView gets its own instance.
 * onYbChanged updates the brand view's description, selectedItemView, selectedIndex and
 * selectedYb. resetSelection unchecks the previously recorded child without tracking.
 */
package com.jd.lib.settlement.receipt.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.receipt.model.YbItemModel;

final class YbBrandCallback implements YbItemView.YbItemCallback {
    final YbBrandView brandView;
    final YbItemView itemView;

    YbBrandCallback(YbBrandView brandView, YbItemView itemView) {
        this.brandView = brandView;
        this.itemView = itemView;
    }

    @Override
    public final void onYbChanged(YbItemModel yb, int index) {
        // 更新内容
        if (yb != null && !TextUtils.isEmpty(yb.desc)){
            brandView.descriptionView.setText(yb.desc);
        } else {
            brandView.descriptionView.setText("");
        }

        // 取消上一个的提示显示
        if(brandView.selectedItemView != null){
            TextView discountView = brandView.selectedItemView.getDiscountView();
            if (discountView != null){
                discountView.setEnabled(false);
            }
        }

        // 记录当前项
        brandView.selectedItemView = itemView;

        // Example: tapping item 2 while item 0 is selected makes resetSelection uncheck 0, whose
        // nested call disables 0's label and sets -1; then this call for item 2 disables 0's label
        // again, records item 2, enables its label and sets selectedIndex to 2.
        if (yb == null){
            TextView discountView = brandView.selectedItemView.getDiscountView();
            if (discountView != null){
                discountView.setEnabled(false);
            }
            brandView.selectedIndex = -1;
        } else {
            TextView discountView = brandView.selectedItemView.getDiscountView();
            if (discountView != null){
                discountView.setEnabled(true);
            }
            brandView.selectedIndex = index;
        }
        brandView.selectedYb = yb;
    }

    @Override
    public final void resetSelection() {
        if (brandView.childLayout != null) {
            int childCount = brandView.childLayout.getChildCount();
            // -1 or an index at or past the child count does nothing.
            if (brandView.selectedIndex >= 0 && brandView.selectedIndex < childCount) {
                View view = brandView.childLayout.getChildAt(brandView.selectedIndex);
                // disableReport before uncheck, so the resulting unchecked event can skip click
                // tracking once.
                if (view instanceof YbItemView) {
                    ((YbItemView) view).disableReport();
                    ((YbItemView) view).uncheck();
                }
            }
        }
    }
}
