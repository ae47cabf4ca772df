package com.weltetia.common.utils.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.deeplinkhelper.DeepLinkStarter;
import com.weltetia.common.utils.CommonBase;

/**
 * Stand-in for the host's cashier hand-off, which is not rebuilt. A payment answers unpaid: the
 * callback hears start, then failed. Only a test may make it answer paid, through setPaid. The web
 * cashier is opened as a link; the cashier gives no address to go on to after paying.
 */
public class PayUtils {

    private static boolean paid;

    /** For tests only: whether the next payments answer paid. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public static void doPay(Activity activity, JDJSONObject params, boolean payTypeSelectable, final SettlementPayCallBackListener listener) {
        listener.start();
        final boolean answerPaid = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answerPaid) {
                    listener.succeed();
                } else {
                    listener.failed();
                }
            }
        });
    }

    public static void doPayWithWebURL(Activity activity, String url, String from) {
        DeepLinkStarter.start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), -1);
    }

    public static void doPayFinishForward(String payId, final CommonBase.BrowserUrlListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null);
            }
        });
    }
}
