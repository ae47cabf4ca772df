/*
 * Builds the bean real-name dialog from the DialogEntity texts and handles its buttons. The left
 * button only closes the dialog. The right button opens the order's real-name URL in a web page,
 * closes the dialog and waits for the page to resume before running the callback. createDialog
 * passes the dialog to bindDialog and stores it in the dialog field.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.app.Dialog;
import android.text.TextUtils;

import com.jd.lib.settlement.base.dialog.BaseOrderDialog;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.callback.SimpleCallback;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.frame.IResumeListener;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 京豆实名认证: beans need a verified name. The right button opens the order's real-name page;
 * when the user comes back, callback runs once.
 */
public final class JdBeanRealNameDialog extends BaseOrderDialog {
    private final SimpleCallback callback;

    public JdBeanRealNameDialog(BaseActivity activity, NewCurrentOrder order, DialogEntity dialogEntity, SimpleCallback callback) {
        super(activity, order, dialogEntity);
        this.callback = callback;
    }

    @Override
    public final void onLeftButtonClick() {
        dismissDialog();
    }

    @Override
    public final void onRightButtonClick() {
        String url = currentOrder.getJdBeanRealNameUrl();
        // With no URL, the button does nothing and the dialog stays open.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        trackClickWithPage("Neworder_JDBeanRealName", "", "SettleAccounts_OrderNew");
        DeepLinkMHelper.startWebActivity(activity, url);
        dismissDialog();
        // The listener is added after the web page starts, so the next resume is the return from
        // that page; the listener removes itself first, so callback runs once even if more resumes
        // follow.
        activity.addResumeListener(new IResumeListener() {
            @Override
            public void onResume() {
                activity.removeResumeListener(this);
                if (callback != null) {
                    callback.onAction();
                }
            }
        });
    }

    @Override
    public final Dialog createDialog() {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, dialogEntity.titleText,
                dialogEntity.leftText, dialogEntity.rightText);
        bindDialog(dialog);
        this.dialog = dialog;
        return dialog;
    }
}
