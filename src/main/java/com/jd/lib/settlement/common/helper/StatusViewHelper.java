package com.jd.lib.settlement.common.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

/**
 * The status strip of a page drawn under the system status bar: a view of the status bar's
 * height, in the title's background, put right above the page's title. A tap on it goes to the
 * page's listener (the pages go back to their top).
 */
public class StatusViewHelper {
    private final Activity activity;
    private final View statusView;

    public StatusViewHelper(Activity activity) {
        this.activity = activity;
        this.statusView = new View(activity);
    }

    public void setStatusListener(View.OnClickListener listener) {
        statusView.setOnClickListener(listener);
    }

    /**
     * Puts the strip above the view titleId; a later call moves it there.
     */
    public void bindTitle(int titleId) {
        View title = activity.findViewById(titleId);
        if (title == null || !(title.getParent() instanceof ViewGroup)) {
            return;
        }
        if (statusView.getParent() instanceof ViewGroup) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
        }
        ViewGroup parent = (ViewGroup) title.getParent();
        statusView.setBackground(title.getBackground());
        parent.addView(statusView, parent.indexOfChild(title), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, UnStatusBarTintUtil.getStatusBarHeight(activity)));
    }

    public void setStatusVisibility(int visibility) {
        statusView.setVisibility(visibility);
    }
}
