/*
 * Decides from one pair of old and new layout heights whether the soft keyboard appeared or went
 * away, then calls the layout's listener. It reads and updates the layout's keyboardHeight field,
 * which ties a later hide to the earlier show.
 */
package com.jd.lib.settlement.core.ui;

import com.weltetia.corelib.utils.Log;

final class KeyboardVisibilityTask implements Runnable {
    private final JDResizeRelativeLayout layout;
    private final int previousHeight;
    private final int currentHeight;
    private final int threshold;

    KeyboardVisibilityTask(JDResizeRelativeLayout relativeLayout, int oldHeight, int newHeight,
                           int minHeight) {
        this.layout = relativeLayout;
        this.previousHeight = oldHeight;
        this.currentHeight = newHeight;
        this.threshold = minHeight;
    }

    @Override
    public final void run() {
        //键盘弹起
        if ((this.previousHeight - this.currentHeight) > this.threshold && (layout.keyboardHeight == 0 || layout.keyboardHeight > 0 && Math.abs(this.previousHeight - layout.keyboardHeight) < 10)) {
            // A show keeps the largest pre-shrink height. With threshold 540, a drop from 1800 to
            // 1000 records 1800 and calls onShow.
            if (layout.keyboardHeight < this.previousHeight) {
                layout.keyboardHeight = this.previousHeight;
            }
            if (this.layout.listener != null) {
                try {
                    // Listener exceptions are caught and printed only when error logging is on.
                    this.layout.listener.onShow();
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ((this.currentHeight - this.previousHeight) > this.threshold && Math.abs(this.currentHeight - layout.keyboardHeight) < 10) {
            // Growth beyond the threshold counts as a hide only when it lands within 10 pixels of
            // the recorded height, as when 1000 returns to 1800.
            if (this.layout.listener != null) {
                try {
                    this.layout.listener.onHide();
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
