/*
 * Reacts to a selection change in one of SelectPayView's payment radio groups. The group's
 * PayGroupTag index picks the slot: 0 updates mainPaymentInfo and any other index updates
 * subPaymentInfo. It then refreshes the notice text in the child of paymentLayout that has the
 * same index and records selectedPaymentId. Syncing with the settlement page happens only for a
 * real press, and a click event is sent only for index 0.
 */
package com.jd.lib.settlement.pay.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.payment.PaymentInfo;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.corelib.utils.Log;

/**
 * 选择支付方式监听
 */
final class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

  final SelectPayView selectPayView;

  PayTypeCheckedListener(SelectPayView selectPayView) {
    this.selectPayView = selectPayView;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    if (group.getTag() instanceof SelectPayView.PayGroupTag) {
      SelectPayView.PayGroupTag tag = (SelectPayView.PayGroupTag) group.getTag();
      // When the group's check is cleared, getCheckedRadioButtonId is -1, no view is found and the
      // handler returns early.
      JDDrawableRadioButton radioButton = (JDDrawableRadioButton) group.findViewById(group.getCheckedRadioButtonId());

      if (radioButton == null) {
        return;
      }
      if (tag.index == 0) {
        if (radioButton.getTag() instanceof PaymentInfo) {
          selectPayView.mainPaymentInfo = (PaymentInfo) radioButton.getTag();
        }
      } else {
        if (radioButton.getTag() instanceof PaymentInfo) {
          selectPayView.subPaymentInfo = (PaymentInfo) radioButton.getTag();
        }
      }

      // Each payment group sits at the child position of paymentLayout that matches its tag index;
      // for example, index 1 refreshes the notice in the second child.
      View paymentRootView = selectPayView.paymentLayout.getChildAt(tag.index);
      if (paymentRootView != null) {
        TextView paymentMsgTextView = (TextView) paymentRootView.findViewById(R.id.tv_payment_notice);
        if (tag.index == 0) {
          if (selectPayView.mainPaymentInfo != null) {
            selectPayView.paymentHelper.showPaymentNotice(paymentMsgTextView, selectPayView.mainPaymentInfo.paymentMsgInfos);
          }
        } else {
          if (selectPayView.subPaymentInfo != null) {
            selectPayView.paymentHelper.showPaymentNotice(paymentMsgTextView, selectPayView.subPaymentInfo.paymentMsgInfos);
          }
        }
      }

      // 选择单个的radio
      if (radioButton.isChecked()) {
        // The id is read back through getPaymentId for this group's index.
        selectPayView.selectedPaymentId = selectPayView.getPaymentId(tag.index);

        // 同步结算页的支付方式
        if (radioButton.isPressed()) {
          if (Log.D) {
            Log.d("SelectPayView", "onCheckedChanged[4]>>>>syncPaymentViewStatus[]");
          }
          selectPayView.syncPaymentViewStatus(selectPayView.selectedPaymentId, tag.index);
        }

        if (tag.index == 0) {
          if (Log.D) {
            Log.d("SelectPayView", "onCheckedChanged[5]>>>>>>onPayChangeClick[]");
          }
          selectPayView.paymentHelper.sendClickEvent("DeliveryPayType_PayType", selectPayView.mainPaymentInfo.getName(), "", "Neworder_PayAndShipWay");
        }
      }
    }
  }
}
