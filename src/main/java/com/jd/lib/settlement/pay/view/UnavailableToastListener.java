/*
 * Click handler for a greyed-out payment option. It shows the toast text of the PaymentInfo stored
 * as the layout's tag, then sends a click event.
 */
package com.jd.lib.settlement.pay.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.payment.PaymentInfo;

/**
 * 不可用支付方式点击监听
 */
final class UnavailableToastListener implements View.OnClickListener {

  final SelectPayView selectPayView;
  final RelativeLayout layout;

  UnavailableToastListener(SelectPayView selectPayView, RelativeLayout layout) {
    this.selectPayView = selectPayView;
    this.layout = layout;
  }

  @Override
  public final void onClick(View v) {
    Object payInfo = layout.getTag();
    if (payInfo != null && payInfo instanceof PaymentInfo) {
      PaymentInfo info = (PaymentInfo) payInfo;
      // The toast appears only when message info exists and its unAvailableToast text is
      // non-empty; the click event below is sent in every case.
      if (info.paymentMsgInfos != null && !TextUtils.isEmpty(info.paymentMsgInfos.unAvailableToast)) {
        SettlementUiUtils.showCenterToast(info.paymentMsgInfos.unAvailableToast);
      }
    }
    selectPayView.paymentHelper.sendClickEvent("ShipPaytype_GrayPayType", "", "", "Neworder_PayAndShipWay");
  }
}
