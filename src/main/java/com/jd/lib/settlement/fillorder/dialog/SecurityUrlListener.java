/*
 * Receives the resolved security URL from CommonBase and posts an OpenWebRunnable on the dialog's
 * activity, which opens the page.
 */
package com.jd.lib.settlement.fillorder.dialog;

import com.weltetia.common.utils.CommonBase;

/*
 *动态支付密码链接url
 */
final class SecurityUrlListener implements CommonBase.BrowserUrlListener
{
  final PaymentPasswdDialog presenter;

  SecurityUrlListener(PaymentPasswdDialog presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onComplete(final String url)
  {
    presenter.activity.post(new OpenWebRunnable(this, url));
  }
}
