/** Stand-in for the host app's fragment base: its activity, root view, main-thread posts and a back-key hook. */
package com.weltetia.cleanmvp.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.lib.compact.CompactBaseFragment;

public class BaseFragment extends CompactBaseFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected BaseActivity thisActivity;
    public View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            thisActivity = (BaseActivity) activity;
        }
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void onClickEvent(String clickId) {
        JDMtaUtils.onClick(getActivity(), clickId, getClass().getSimpleName(), "", "");
    }

    /** Called by the dialog host on a key press; true when the fragment consumed it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
