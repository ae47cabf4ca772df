/**
 * Stand-in for the host app's activity base (on the support FragmentActivity through
 * CompactBaseActivity): title back button, soft input, result helpers, resume listeners and
 * page-view / click tracking handed to JDMtaUtils.
 */
package com.weltetia.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.weltetia.common.frame.IResumeListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;

import java.util.ArrayList;

public class BaseActivity extends CompactBaseActivity {
    private static final String TAG = "BaseActivity";
    private final ArrayList<IResumeListener> resumeListeners = new ArrayList<>();
    private Intent jdData;
    private boolean useBasePV = true;
    private String pageId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreenEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useBasePV) {
            JDMtaUtils.sendPagePv(this, this, getPageParam(), pageId, "");
        }
        for (IResumeListener listener : new ArrayList<>(resumeListeners)) {
            listener.onResume();
        }
    }

    protected boolean isFullScreenEnabled() {
        return false;
    }

    public BaseActivity getThisActivity() {
        return this;
    }

    public void addResumeListener(IResumeListener listener) {
        resumeListeners.add(listener);
    }

    public void removeResumeListener(IResumeListener listener) {
        resumeListeners.remove(listener);
    }

    public void setUseBasePV(boolean useBasePV) {
        this.useBasePV = useBasePV;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageParam() {
        return "";
    }

    public void sendPagePv(String pageParam, String pageId) {
        JDMtaUtils.sendPagePv(this, this, pageParam, pageId, "");
    }

    public void onClickEvent(String clickId) {
        onClickEvent(clickId, "");
    }

    public void onClickEvent(String clickId, String eventParam) {
        JDMtaUtils.onClick(this, clickId, getClass().getSimpleName(), eventParam, getPageParam());
    }

    public void onClickEventWithPageId(String clickId, String pageId) {
        JDMtaUtils.onClickWithPageId(this, clickId, getClass().getSimpleName(), pageId);
    }

    public void onClickEventWithPageId(String clickId, String eventParam, String pageId) {
        JDMtaUtils.sendCommonData(this, clickId, eventParam, "onClick", getClass().getSimpleName(),
                getPageParam(), "", "", pageId, "");
    }

    public void onClickEventWithPageId(String clickId, String eventParam, String pageParam, String pageId) {
        JDMtaUtils.sendCommonData(this, clickId, eventParam, "onClick", getClass().getSimpleName(),
                pageParam, "", "", pageId, "");
    }

    public void setTitleBack(ImageView backView) {
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /** The host's page loading indicator; this stand-in shows none. */
    public void startLoading() {
    }

    public void stopLoading() {
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        View target = focus != null ? focus : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public HttpGroup getHttpGroupWithNPSGroup() {
        return getHttpGroupaAsynPool();
    }

    public void startActivityNoException(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "startActivity failed: " + e);
            }
        }
    }

    public void startActivityForResultNoException(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "startActivityForResult failed: " + e);
            }
        }
    }

    public Intent getJDData() {
        if (jdData == null) {
            jdData = new Intent();
        }
        return jdData;
    }

    public void setJDData(Intent data) {
        jdData = data;
    }

    public void setJDResult(int resultCode) {
        setResult(resultCode, getJDData());
    }
}
