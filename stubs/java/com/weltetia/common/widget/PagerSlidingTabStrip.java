/** Stand-in for the host app's tab strip: only its tab click callback is used here (see PagerSlidingTabStripNoViewPage). */
package com.weltetia.common.widget;

import android.view.View;

public final class PagerSlidingTabStrip {
    private PagerSlidingTabStrip() {
    }

    public interface OnTabClickListener {
        void onClick(View view, int position);
    }
}
