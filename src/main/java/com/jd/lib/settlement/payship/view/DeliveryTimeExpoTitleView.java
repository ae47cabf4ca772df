/*
 * Title view variant that inflates a layout containing a single text and shows the given title in
 * it; it ignores click listeners.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.R;

public final class DeliveryTimeExpoTitleView extends BaseDeliveryTimeTitleView {

    private TextView titleText;

    public DeliveryTimeExpoTitleView(Context context) {
        super(context);
    }

    @Override
    protected final void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.delivery_time_expo_title_layout, null);
        titleText = view.findViewById(R.id.delivery_time_expo_title);
    }

    /**
     * Has no body, so a title built by this class does not respond to clicks set through this
     * call.
     */
    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
    }

    @Override
    public final void setTitle(String title) {
        // titleText exists only after initView, which the base constructor has already run.
        titleText.setText(title);
    }
}
