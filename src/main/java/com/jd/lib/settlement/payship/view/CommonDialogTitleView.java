/*
 * Title bar for the delivery-time dialog. initView inflates the title layout into the inherited
 * view field and keeps the close-button area and the title text. setClickListener and setTitle use
 * those two views, so initView has to run before either of them.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 配送时间 弹框 标题
 */
public final class CommonDialogTitleView extends BaseDeliveryTimeTitleView {

    private View closeButtonLayout;
    private TextView titleText;

    public CommonDialogTitleView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // The layout is inflated without a parent, so its own size is not applied; the next line
        // sets full width and a fixed 54dp height.
        view = LayoutInflater.from(context).inflate(R.layout.settlement_common_dialog_title, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(54.0F));
        view.setLayoutParams(params);
        closeButtonLayout = view.findViewById(R.id.settlement_common_close_button_layout);
        titleText = view.findViewById(R.id.settlement_common_title);
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // A null listener is ignored, which leaves any earlier listener on the close area.
        if (null != clickListener) {
            closeButtonLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }
}
