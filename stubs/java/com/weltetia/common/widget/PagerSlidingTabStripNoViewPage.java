/** Stand-in for the host app's tab strip without a ViewPager: a horizontal row of text tabs, the selected one red, reporting clicks. */
package com.weltetia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class PagerSlidingTabStripNoViewPage extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private PagerSlidingTabStrip.OnTabClickListener listener;
    private Typeface typeface = Typeface.DEFAULT;
    private int typefaceStyle;

    public PagerSlidingTabStripNoViewPage(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStripNoViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer);
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
    }

    public void setOnTabClickListener(PagerSlidingTabStrip.OnTabClickListener listener) {
        this.listener = listener;
    }

    public void addTextTab(List<String> titles) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(typeface, typefaceStyle);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(position);
                    if (listener != null) {
                        listener.onClick(v, position);
                    }
                }
            });
            tabsContainer.addView(tab);
        }
    }

    public void setSelect(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? Color.rgb(0xF2, 0x30, 0x30) : Color.DKGRAY);
            }
        }
    }
}
