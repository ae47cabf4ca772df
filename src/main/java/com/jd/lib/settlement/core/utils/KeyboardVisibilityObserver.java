/*
 * Checks the activity's decor view on every global layout and calls the listener only when the
 * keyboard state worked out from the visible frame changes.
 */
package com.jd.lib.settlement.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹起与收起：可见区域比根View矮出屏幕高度的1/4以上即视为键盘弹起
 */
public class KeyboardVisibilityObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private final View rootView;
    private final KeyboardListener listener;
    private boolean shown;

    public KeyboardVisibilityObserver(Activity activity, KeyboardListener listener) {
        this.rootView = activity.getWindow().getDecorView();
        this.listener = listener;
        // Registration happens in the constructor, so creating the object is enough to start
        // listening.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        // For example, a root height of 2000 and a visible bottom of 1200 leave 800 covered, which
        // is more than 500, so the keyboard counts as shown. shown starts false, so a first layout
        // without the keyboard calls nothing.
        boolean nowShown = height - visible.bottom > height / 4;
        if (nowShown != shown) {
            shown = nowShown;
            if (listener != null) {
                if (nowShown) {
                    listener.onKeyboardShown();
                } else {
                    listener.onKeyboardHidden();
                }
            }
        }
    }
}
