/*
 * Shows delivery groups as a centered row of equal-width text tabs with a sliding indicator, a tip
 * line and bubble images over certain types. render rebuilds the tabs from items and tags each tab
 * with its index. It then clicks the selected tab and posts a delayed refresh runnable on it.
 * switchTab moves the indicator and restyles the old and new tab, and tracks the current one in
 * selectedTab. updateTips matches the radio-button variant; addBubble here assumes the row is
 * centered on the width that DPIUtil.getWidth returns.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.ui.TabIndicator;
import com.jd.lib.settlement.ship.model.DeliveryGroup;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

public final class DeliveryTimeTabView extends DeliveryTimeBaseView {

    /**
     * The highlighted tab, or null before the first switch; switchTab compares it by reference.
     */
    View selectedTab;

    private LinearLayout tabContainer;
    TabIndicator tabIndicator;
    private TextView tipsText;
    private LinearLayout indicatorLayout;
    private RelativeLayout popLayout;

    /**
     * Moves the indicator to the given tab and restyles the previous and new tab.
     */
    final void switchTab(View newTab) {
        // Switching to the tab that is already selected does nothing.
        if (newTab != selectedTab) {
            // Gets the previous tab even when it is null, as it is right after render resets
            // selectedTab.
            tabIndicator.moveIndicator(selectedTab, newTab);
            if (selectedTab != null && selectedTab instanceof TextView) {
                TextView oldTab = (TextView) selectedTab;
                // Only the previous tab goes back to the regular color and weight; any other tab
                // keeps its current style.
                oldTab.setTextColor(context.getResources().getColor(com.weltetia.common.R.color.c_2E2D2D));
                oldTab.setTypeface(Typeface.DEFAULT);
            }
            if (newTab instanceof TextView) {
                TextView tab = (TextView) newTab;
                tab.setTextColor(Color.WHITE);
                tab.setTypeface(Typeface.DEFAULT_BOLD);
            }
            selectedTab = newTab;
        }
    }

    public DeliveryTimeTabView(Context context,
                               List<DeliveryGroup> deliveryItems) {
        super(context, null, deliveryItems);
    }

    @Override
    protected final void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.delivery_time_tab_layout, null);
        popLayout = contentView.findViewById(R.id.delivery_time_pop_layout);
        tipsText = contentView.findViewById(R.id.delivery_time_tips);
        indicatorLayout = contentView.findViewById(R.id.delivery_time_indicator_layout);
        tabContainer = contentView.findViewById(R.id.delivery_time_indicator);
        tabIndicator = contentView.findViewById(R.id.tabindicator);
    }

    @Override
    public final void render() {

        // Cleared even when items is null, which leaves an empty tab row.
        tabContainer.removeAllViews();

        if (items != null) {
            int itemWidth = 88;
            int itemHeight = 30;
            // The indicator spans all entries, null ones included: 3 items at 88dp give a 264dp by
            // 30dp indicator.
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(DPIUtil.dip2px(itemWidth * items.size()), DPIUtil.dip2px(itemHeight));
            indicatorParams.addRule(RelativeLayout.CENTER_VERTICAL);
            tabIndicator.setLayoutParams(indicatorParams);

            int currIndex = 0;
            int selectedIndex = 0;
            for (DeliveryGroup deliveryItem : items) {
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(itemWidth),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                // A null entry gets no tab but still advances currIndex, so tags stay equal to
                // list indexes.
                if (deliveryItem != null) {
                    if (deliveryItem.isSelected) {
                        // If several groups are selected, the last one wins; if none are, index 0
                        // is used.
                        selectedIndex = currIndex;
                    }

                    // Click listener to render tab
                    tabContainer.addView(createTabView(currIndex, deliveryItem), itemParams);
                }
                currIndex++;
            }

            // Hide tab bar
            if (currIndex <= 1) {
                indicatorLayout.setVisibility(View.GONE);
            }

            // Show selected tab
            selectedTab = null;
            if (tabContainer != null) {
                // The tag is an Integer set in createTabView, and the autoboxed index matches it
                // through equals. The result is null when the index belongs to a null entry.
                View tempTab = tabContainer.findViewWithTag(selectedIndex);
                if (tempTab != null) {
                    // Runs the tab's TabClickListener, then posts a refresh runnable on the same
                    // tab 30ms later.
                    tempTab.performClick();
                    tempTab.postDelayed(new DelayedRefreshRunnable(this, tempTab), 30);
                }
                // The tip is updated even when no tab was found for the index.
                updateTips(selectedIndex);
            }

            if (popLayout != null && tips != null) {
                popLayout.removeAllViews();
                addBubble(tips.bzdBubbleImg, 1);
                addBubble(tips.jzdBubbleImg, 2);
                addBubble(tips.jsdBubbleImg, 3);
                addBubble(tips.bzdBigItemBubbleImg, 1);
                addBubble(tips.jzdBigItemBubbleImg, 2);
            }
        }
    }

    private View createTabView(int position, DeliveryGroup item) {
        TextView tab = (TextView) View.inflate(context, R.layout.fill_order_delivery_time_tab, null);
        // render looks tabs up by this Integer tag when it picks the initial tab.
        tab.setTag(position);
        tab.setText(item.title);
        // item must be non-null here; render skips null entries before calling.
        tab.setOnClickListener(new TabClickListener(this, position, tab, item));
        return tab;
    }

    /**
     * Update tip
     */
    final void updateTips(int currPos) {
        if (items != null && items.size() > 0) {
            String[] tipArr = getTipTexts(currPos);
            if (!TextUtils.isEmpty(tipArr[0])) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(tipArr[0]);
                if (!TextUtils.isEmpty(tipArr[1])) {
                    tipsText.setTextColor(Color.parseColor(tipArr[1]));
                } else {
                    tipsText.setTextColor(context.getResources().getColor(com.weltetia.common.R.color.c_848689));
                }
            } else {
                tipsText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Add bubble
     */
    private void addBubble(String bubbleImg, int deliveryType) {
        if (!TextUtils.isEmpty(bubbleImg)) {
            int i = indexOfType(deliveryType);
            if (i != -1) {
                int scrollX = 0;
                if (items != null && items.size() > 0) {
                    // Centers the row: (screen width - n*88dp)/2 + i*88dp + 14dp. For example, at
                    // 1080px wide with 88dp = 264px and 14dp = 42px, n = 3 and i = 1 give 144 +
                    // 264 + 42 = 450px.
                    scrollX = (DPIUtil.getWidth(context)
                            - (items.size() * DPIUtil.dip2px(88))) / 2
                            + (i * DPIUtil.dip2px(88))
                            + DPIUtil.dip2px(14);
                }
                View convertView = createBubbleImage(bubbleImg, scrollX);
                popLayout.addView(convertView);
            }
        }
    }

}
