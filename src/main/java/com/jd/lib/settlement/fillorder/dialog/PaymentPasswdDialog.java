/*
 * Dialog that offers to set up a payment password. The left button logs a click and closes the
 * dialog. The right button asks CommonBase to resolve a browser URL and hands the answer to
 * SecurityUrlListener, which posts an OpenWebRunnable. That runnable opens the page, dismisses
 * this dialog and registers a WebResumeListener, and on the user's return the listener invokes
 * callback.onAction. The security URL and function id are read once, when the dialog is
 * constructed.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;

import com.jd.lib.settlement.base.dialog.BaseOrderDialog;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.callback.SimpleCallback;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.utils.URLParamMap;

/*
 *支付密码dialog
 */
public final class PaymentPasswdDialog extends BaseOrderDialog
{
  /**
   * Package-visible so OpenWebRunnable and WebResumeListener can reach it through the presenter;
   * it may be null, and WebResumeListener checks for that before calling onAction.
   */
  SimpleCallback    callback;
  private String   securityUrl;
  private String   securityFunctionId;

  public PaymentPasswdDialog(BaseActivity activity, NewCurrentOrder baseProductInfo, DialogEntity dialogEntity, SimpleCallback callback)
  {
    super(activity, baseProductInfo, dialogEntity);
    this.callback = callback;
    // With a null order both security fields stay null, so the right button later returns without
    // doing anything.
    if (baseProductInfo != null)
    {
      this.securityUrl = baseProductInfo.getShowSecurityUrl();
      this.securityFunctionId = baseProductInfo.getShowSecurityFunctionId();
    }
  }

  @Override
  public final void onLeftButtonClick()
  {
    trackClick("PaymentPasswd_Notnow", getClass().getName());
    dismissDialog();
  }

  @Override
  public final void onRightButtonClick()
  {
    // Both values are needed to build the URL query; if either is null or empty, the click is
    // ignored without any tracking event.
    if (TextUtils.isEmpty(securityFunctionId)
        || TextUtils.isEmpty(securityUrl))
    {
      return;
    }
    trackClick("PaymentPasswd_GoOpen", getClass().getName());
    URLParamMap params = new URLParamMap();
    params.put("to", securityUrl);
    CommonBase.queryBrowserUrl(securityFunctionId, params, new SecurityUrlListener(this));
  }

  @Override
  public final Dialog createDialog()
  {
    JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
            dialogEntity.titleText, dialogEntity.leftText, dialogEntity.rightText);
    bindDialog(dialog);
    // Left gravity is only applied when the created dialog actually has a message view.
    if (dialog.messageView != null)
    {
      dialog.messageView.setGravity(Gravity.LEFT);
    }
    this.dialog = dialog;
    return dialog;
  }


}
