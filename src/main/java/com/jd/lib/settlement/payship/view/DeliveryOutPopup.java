/*
 * Shows a dark tip bubble with fixed text below an anchor view. Tapping the bubble dismisses it
 * and then forwards the click to the listener given at construction. attachTo must be called
 * before show, and show does nothing until the anchor is in a window, or while the bubble is
 * already showing.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 配送方式外提的引导气泡：挂在“自提”入口下方，点一下关闭
 */
public class DeliveryOutPopup {

    private final PopupWindow popupWindow;
    private View anchor;

    public DeliveryOutPopup(Context context, final View.OnClickListener listener) {
        TextView content = new TextView(context);
        int padding = DPIUtil.dip2px(8);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        content.setTextColor(Color.WHITE);
        content.setText(R.string.settlement_payship_select_type_self);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bubble is dismissed before the click is forwarded, so it is gone even if the
                // listener opens another page.
                popupWindow.dismiss();
                listener.onClick(v);
            }
        });
    }

    public void attachTo(View anchor) {
        this.anchor = anchor;
    }

    public void show() {
        // An anchor without a window token is not yet attached, and showing a PopupWindow against
        // it would throw, so show waits instead.
        if (anchor != null && anchor.getWindowToken() != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
