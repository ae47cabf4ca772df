/**
 * Stand-in for the host app's compat activity base: a support FragmentActivity with a main-thread
 * handler and one request pool per page.
 */
package com.weltetia.sdk.lib.compact;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class CompactBaseActivity extends FragmentActivity implements IMyActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HttpGroup httpGroup;

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public HttpGroup getHttpGroupaAsynPool() {
        if (httpGroup == null) {
            httpGroup = new HttpGroup();
        }
        return httpGroup;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
