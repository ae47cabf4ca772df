package com.jd.lib.settlement.fillorder.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.CharKeyObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.callback.SimpleCallback;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 开通支付密码: coupons of some types need a payment password. The dialog offers the order's
 * security page; coming back from it runs the callback.
 */
public final class CouponDialogHelper {

    private CouponDialogHelper() {
    }

    /**
     * The open-password dialog of the fill-order page (managed dialog 1000).
     */
    public static Dialog createCouponDialog(BaseActivity activity, NewCurrentOrder order, SimpleCallback callback) {
        DialogEntity entity = new DialogEntity();
        entity.titleText = TextUtils.isEmpty(order.getShowSecurityMessage())
                ? activity.getString(R.string.settlement_fill_order_security_payment_password_fill_in_content_new)
                : order.getShowSecurityMessage();
        entity.leftText = activity.getString(R.string.settlement_public_cancel);
        entity.rightText = activity.getString(R.string.settlement_public_confirm);
        return new PaymentPasswdDialog(activity, order, entity, callback).createDialog();
    }

    /**
     * The same dialog, for the coupon list.
     */
    public static Dialog showDialog(BaseActivity activity, NewCurrentOrder order, SimpleCallback callback) {
        return createCouponDialog(activity, order, callback);
    }

    /**
     * The same dialog for the gift-card list: the security page opens for a result, and what the
     * host's page answers (result 3 once the account is opened) goes to the callback.
     */
    public static Dialog createResetPasswordDialog(BaseActivity activity, NewCurrentOrder order, ResultCallback<Intent> callback) {
        SecurityPageAnswer answer = new SecurityPageAnswer();
        answer.callback = callback;
        return createCouponDialog(activity, order, answer);
    }

    /**
     * A fragment without a view that the security page opens from (OpenWebRunnable), so that the
     * page's answer comes back to it; it hands the answer on and leaves.
     */
    public static final class SecurityPageAnswer extends Fragment implements SimpleCallback {
        ResultCallback<Intent> callback;

        void open(BaseActivity activity, String url) {
            activity.getSupportFragmentManager().beginTransaction().add(this, null).commitNowAllowingStateLoss();
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0);
        }

        /** Back from the page: its answer came before, through onActivityResult. */
        @Override
        public void onAction() {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            callback.onResult(resultCode, data);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * A presale rule: its title and message, with one button that closes it.
     */
    public static void showPresaleCharKeyDialog(BaseActivity activity, String imageDomain, CharKeyObject charKeyObject) {
        if (!TextUtils.isEmpty(charKeyObject.title) && !TextUtils.isEmpty(charKeyObject.message)) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(activity, charKeyObject.title,
                    charKeyObject.message, activity.getString(R.string.settlement_public_i_know));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
