/*
 * Builds one radio group per payment group into paymentLayout and records which available option
 * ends up checked. The checked option of group 0 becomes mainPaymentInfo and selectedPaymentId,
 * and that of any later group becomes subPaymentInfo. initView must be called before
 * bindPaymentList. syncPaymentViewStatus writes a group-0 choice into the PaymentAndDelivery given
 * by setPaymentAndDelivery, so a reload keeps it. Each group gets a PayTypeCheckedListener holding
 * this view.
 */
package com.jd.lib.settlement.pay.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.entity.payment.PaymentInfo;
import com.jd.lib.settlement.core.entity.payment.PaymentInfoAll;
import com.jd.lib.settlement.pay.helper.PaymentHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDrawableRadioButton;

import java.util.ArrayList;

/**
 * 支付方式选择：每组支付方式一行单选组，第0组为主支付方式，其余为附加支付方式。
 * 不可用的支付方式置灰，点击时提示原因。
 */
public final class SelectPayView {

    private final BaseActivity activity;
    final PaymentHelper paymentHelper;
    ViewGroup paymentLayout;
    PaymentInfo mainPaymentInfo;
    PaymentInfo subPaymentInfo;
    /**
     * Starts at -1 for nothing chosen and is set only by bindPaymentList, from group 0's checked
     * option.
     */
    int selectedPaymentId = -1;
    /**
     * Shared with the caller: syncPaymentViewStatus writes into this same object.
     */
    private PaymentAndDelivery paymentAndDelivery;

    public SelectPayView(BaseActivity activity, PaymentHelper paymentHelper) {
        this.activity = activity;
        this.paymentHelper = paymentHelper;
    }

    public void initView(View layout) {
        paymentLayout = (ViewGroup) layout;
    }

    public void setPaymentAndDelivery(PaymentAndDelivery paymentAndDelivery) {
        this.paymentAndDelivery = paymentAndDelivery;
    }

    /**
     * 按组建单选组；id等于paymentId（或服务端标记selected）的可用支付方式预先选中
     */
    public void bindPaymentList(ArrayList<PaymentInfoAll> list, String paymentId) {
        // Clearing the views and both infos first makes each bind start empty, so a group that
        // ends with nothing checked leaves its info null.
        paymentLayout.removeAllViews();
        mainPaymentInfo = null;
        subPaymentInfo = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int index = 0; index < list.size(); index++) {
            PaymentInfoAll group = list.get(index);
            View groupView = inflater.inflate(R.layout.settlement_pay_group_item, paymentLayout, false);
            TextView titleView = (TextView) groupView.findViewById(R.id.pay_group_title);
            titleView.setText(group.title);
            // A null or empty title hides the title row instead of showing blank text.
            titleView.setVisibility(TextUtils.isEmpty(group.title) ? View.GONE : View.VISIBLE);
            RadioGroup radioGroup = (RadioGroup) groupView.findViewById(R.id.pay_group_radio);
            // The tag records the group's position, so a checked-change handler can tell the main
            // group (0) from the extra groups.
            radioGroup.setTag(new PayGroupTag(index));
            PaymentInfo checked = null;
            if (group.paymentInfoList != null) {
                for (PaymentInfo info : group.paymentInfoList) {
                    if (info.available) {
                        JDDrawableRadioButton button = new JDDrawableRadioButton(activity);
                        // A generated id is needed because RadioGroup.check selects by view id.
                        button.setId(View.generateViewId());
                        button.setText(info.name);
                        button.setTag(info);
                        radioGroup.addView(button);
                        // A match on paymentId wins over the server flag. With paymentId "2" and
                        // options 1 (selected) then 2, option 1 is checked first and then option 2
                        // replaces it. Once an option is checked, a later selected flag is
                        // skipped. A null paymentId matches nothing, so only the flag applies.
                        if (TextUtils.equals(String.valueOf(info.paymentId), paymentId) || (checked == null && info.selected)) {
                            radioGroup.check(button.getId());
                            checked = info;
                        }
                    } else {
                        // Unavailable options are plain rows rather than radio buttons, so the
                        // group can never check them; the row's tag holds its PaymentInfo.
                        RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.settlement_pay_unavailable_item, radioGroup, false);
                        ((TextView) row.findViewById(R.id.pay_unavailable_name)).setText(info.name);
                        row.setTag(info);
                        row.setOnClickListener(new UnavailableToastListener(this, row));
                        radioGroup.addView(row);
                    }
                }
            }
            paymentLayout.addView(groupView);
            // A group with nothing checked shows no notice and leaves main or sub info as cleared
            // above.
            if (checked != null) {
                if (index == 0) {
                    mainPaymentInfo = checked;
                    selectedPaymentId = checked.paymentId;
                } else {
                    // With several extra groups, each later group's checked option overwrites this
                    // field, so only the last one is kept.
                    subPaymentInfo = checked;
                }
                paymentHelper.showPaymentNotice((TextView) groupView.findViewById(R.id.tv_payment_notice), checked.paymentMsgInfos);
            }
            // The listener is attached after the initial check calls, so pre-selection does not
            // fire it.
            radioGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this));
        }
    }

    /**
     * 第index组选中的支付方式id，未选中时为-1
     */
    public int getPaymentId(int index) {
        // Any index other than 0 reads subPaymentInfo, so getPaymentId(1) and getPaymentId(5) give
        // the same answer.
        PaymentInfo info = index == 0 ? mainPaymentInfo : subPaymentInfo;
        return info != null ? info.paymentId : -1;
    }

    public String getSelectedPaymentName() {
        // Returns an empty string when group 0 has nothing checked.
        return mainPaymentInfo != null ? mainPaymentInfo.getName() : "";
    }

    /**
     * 用户选择主支付方式后记入支付信息，重新加载时保持该选择
     */
    void syncPaymentViewStatus(int paymentId, int index) {
        // Only the main group's choice is written, and nothing happens before
        // setPaymentAndDelivery; for example, choosing id 3 in group 0 sets paymentTypeId to 3.
        if (index == 0 && paymentAndDelivery != null) {
            paymentAndDelivery.paymentTypeId = paymentId;
        }
    }

    /**
     * 单选组的标记，index为组的位置
     */
    public static final class PayGroupTag {
        public final int index;

        PayGroupTag(int index) {
            this.index = index;
        }
    }
}
