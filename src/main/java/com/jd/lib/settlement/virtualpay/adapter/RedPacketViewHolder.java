/*
 * Fills one red packet list row from a RedPacketInfo: name, balance, face value, validity dates
 * and whether the packet is used in this deduction. The constructor looks up all child views once
 * and styles the two price fields. bind casts the item and hands it to bindInfo, which reads the
 * activity's resources for label prefixes and reformats dates with formatDateString.
 */
package com.jd.lib.settlement.virtualpay.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketInfo;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.weltetia.common.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 红包列表项
 */
public final class RedPacketViewHolder extends BindableViewHolder {

    /**
     * Used only to read string resources while binding; it must be non-null before bindInfo runs.
     */
    private BaseActivity activity = null;

    private TextView typeText;
    private TextView balanceText;
    private TextView valueText;
    private TextView dateText;
    private LinearLayout deductionLayout;
    private TextView deductionValueText;
    private LinearLayout noDeductionLayout;

    public RedPacketViewHolder(BaseActivity baseActivity, View itemView) {
        super(itemView);

        activity = baseActivity;

        typeText                = (TextView) itemView.findViewById(R.id.red_packet_type_text_view);
        balanceText             = (TextView) itemView.findViewById(R.id.red_packet_balance_text_view);
        valueText               = (TextView) itemView.findViewById(R.id.red_packet_value_text_view);
        dateText                = (TextView) itemView.findViewById(R.id.red_packet_date_text_view);
        deductionLayout         = (LinearLayout) itemView.findViewById(R.id.red_packet_deduction_layout);
        deductionValueText      = (TextView) itemView.findViewById(R.id.red_packet_deduction_value_text_view);
        noDeductionLayout       = (LinearLayout) itemView.findViewById(R.id.red_packet_no_deduction_layout);

        // style
        PriceTextStyler.applyStyle(balanceText);
        // Balance and deduction amounts share the price styling, applied once per holder rather
        // than on every bind.
        PriceTextStyler.applyStyle(deductionValueText);
    }

    @Override
    public void bind(Object object, int position) {
        bindInfo((RedPacketInfo) object);
    }

    /**
     * Empty name, balance, date or used-amount fields skip setText, so a recycled row keeps its
     * earlier text for those fields.
     */
    public void bindInfo(RedPacketInfo info) {
        if (!TextUtils.isEmpty(info.activityName)) {
            typeText.setText(info.activityName);
        }
        if (!TextUtils.isEmpty(info.balance)) {
            balanceText.setText(info.balance);
        }
        if (!TextUtils.isEmpty(info.faceValue)) {
            valueText.setText(activity.getResources().getString(R.string.settlement_red_packet_face_value_title) + info.faceValue);

            // The face value line is hidden when it equals the balance, which avoids showing the
            // same amount twice. With an empty balance the visibility is left as it was, so a
            // recycled row keeps its earlier state.
            if (!TextUtils.isEmpty(info.balance)) {
                if (info.balance.equals(info.faceValue)) {
                    valueText.setVisibility(View.GONE);
                } else {
                    valueText.setVisibility(View.VISIBLE);
                }
            }

        } else {
            valueText.setVisibility(View.GONE);
        }

        // 设置时间范围
        if (!TextUtils.isEmpty(info.beginTime) && !TextUtils.isEmpty(info.endTime)) {
            // Sets text only when both ends exist, building the date label prefix, then start, a
            // dash, then end.
            dateText.setText(new StringBuilder()
                .append(activity.getResources().getString(R.string.settlement_red_packet_date_title))
            .append(formatDateString(info.beginTime)).append("-").append(formatDateString(info.endTime)));
        }

        // 设置已选中
        if (info.isUsed) {
            // Used and unused layouts are toggled together, so exactly one of them shows on each
            // bind.
            deductionLayout.setVisibility(View.VISIBLE);
            noDeductionLayout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(info.discountCurrentUsed)) {
                deductionValueText.setText(info.discountCurrentUsed);
            }
        } else {
            deductionLayout.setVisibility(View.GONE);
            noDeductionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses yyyy/MM/dd HH:mm:ss and returns only the day in yyyy.MM.dd form. If parsing fails,
     * the message is printed and the input is returned as it was, so the row still shows some
     * text.
     */
    private static String formatDateString(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date date = sdf.parse(dateString);
            // The pattern is replaced only after parsing, so the same variable holds the output
            // format.
            sdf = new SimpleDateFormat("yyyy.MM.dd");
            if (null != date) {
                dateString = sdf.format(date);
            }
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return dateString;
    }
}
