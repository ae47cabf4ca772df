/*
 * Shows a one-button dialog that lists each vendor's delivery fee, with the warning as the message
 * line; showDetails builds the list anew on each call and then shows the dialog.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.DeliveryServiceDetail;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.CommonBridge;

import java.util.List;

/**
 * 配送服务费明细: one line per vendor with its delivery fee, and the warning text, which opens
 * its link when tapped.
 */
public final class DeliveryServiceDialog extends JDDialog {
    private final BaseActivity activity;

    public DeliveryServiceDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setTitle(activity.getString(R.string.settlement_delivery));
        setLeftButtonText(activity.getString(R.string.settlement_public_i_know));
    }

    public void showDetails(List<DeliveryServiceDetail> details, String warnMsg, final String warnUrl) {
        LinearLayout lines = new LinearLayout(activity);
        lines.setOrientation(LinearLayout.VERTICAL);
        // details must not be null; an empty list leaves the content blank.
        for (DeliveryServiceDetail detail : details) {
            TextView line = new TextView(activity);
            // An empty or null fee prints the vendor name followed by two spaces and nothing else.
            line.setText(detail.venderName + "  " + (TextUtils.isEmpty(detail.deliveryfeiStr) ? "" : detail.deliveryfeiStr));
            lines.addView(line);
        }
        setContent(lines);
        setMessage(warnMsg);
        // An empty URL sets the listener to null, which clears one left by an earlier call, so the
        // warning can be tapped only when a link is given.
        messageView.setOnClickListener(TextUtils.isEmpty(warnUrl) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBridge.goToMWithUrl(activity, warnUrl);
            }
        });
        show();
    }
}
