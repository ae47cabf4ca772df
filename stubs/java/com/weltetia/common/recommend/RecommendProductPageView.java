/**
 * Stand-in for the host app's product recommendation feed. The recommendation service is not
 * rebuilt: the view stays an empty vertical layout and reports no exposure.
 */
package com.weltetia.common.recommend;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecommendProductPageView extends LinearLayout {
    public RecommendProductPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** from names the calling page; skus are the products the feed would be based on. */
    public void init(Activity activity, ScrollView scroller, int from, String[] skus) {
    }

    public void sendExposureMta() {
    }
}
