/**
 * Stand-in for the host app's server-driven template layout engine. The engine is not rebuilt: a
 * template view is a plain vertical layout with one TextView that shows the style data's
 * "styleText".
 */
package com.weltetia.sdk.lib.puppetlayout.ylayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;

public final class PuppetManager {
    private static final PuppetManager INSTANCE = new PuppetManager();

    public static PuppetManager getInstance() {
        return INSTANCE;
    }

    public ViewGroup createTemplateView(Context context, String styleId, String styleVersion) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new TextView(context));
        return layout;
    }

    public void bindViewData(ViewGroup templateView, JDJSONObject styleData) {
        ((TextView) templateView.getChildAt(0)).setText(styleData.optString("styleText"));
    }

    public int getMeasuredHeight(int width, ViewGroup templateView, JDJSONObject styleData) {
        bindViewData(templateView, styleData);
        templateView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return templateView.getMeasuredHeight();
    }
}
