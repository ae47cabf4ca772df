package com.jd.lib.settlement.invoice.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.settlement.base.view.BlankPageView;

/**
 * The blank page of an invoice screen whose options could not be loaded: shown below the title
 * (in the title's parent), its retry hides it and asks the screen to load again.
 */
public class ReceiptInfoHelper {

    public interface LoadCallback {
        void onReload();
    }

    private final Activity activity;
    private int titleViewId;
    private BlankPageView blankPageView;

    public ReceiptInfoHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTitleViewId(int titleViewId) {
        this.titleViewId = titleViewId;
    }

    /**
     * Shows the blank page; its retry goes to the callback.
     */
    public void setLoadCallback(final LoadCallback callback) {
        if (blankPageView == null) {
            View titleView = activity.findViewById(titleViewId);
            ViewGroup parent = titleView != null && titleView.getParent() instanceof ViewGroup
                    ? (ViewGroup) titleView.getParent() : (ViewGroup) activity.findViewById(android.R.id.content);
            blankPageView = new BlankPageView(activity, parent);
        }
        blankPageView.setOnUpdateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blankPageView.setVisibility(View.GONE);
                callback.onReload();
            }
        });
        blankPageView.showBelow(titleViewId);
    }
}
