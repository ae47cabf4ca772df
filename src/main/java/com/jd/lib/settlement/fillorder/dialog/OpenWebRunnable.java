package com.jd.lib.settlement.fillorder.dialog;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

/*
跳转的url
 */
final class OpenWebRunnable implements Runnable
{
  final SecurityUrlListener listener;
  final String url;

  OpenWebRunnable(SecurityUrlListener listener, String url)
  {
    this.listener = listener;
    this.url = url;
  }

  @Override
  public void run()
  {
    // The web page starts first and the dialog is dismissed after it. The resume hook registered
    // next reports the user's return.
    // The card page's dialog (CouponDialogHelper) opens the page for a result, to hear its answer.
    if (this.listener.presenter.callback instanceof CouponDialogHelper.SecurityPageAnswer)
    {
      ((CouponDialogHelper.SecurityPageAnswer) this.listener.presenter.callback).open(this.listener.presenter.activity, this.url);
    }
    else
    {
      DeepLinkMHelper.startWebActivity(this.listener.presenter.activity, this.url);
    }
    this.listener.presenter.dismissDialog();
    this.listener.presenter.activity.addResumeListener(new WebResumeListener(this));
  }
}
