/*
 * Opens the fill-order page from the cart intent and reads what it shows, either once the total
 * appears or once the blank page turns visible after the backend refuses or fails the order
 * request. The blank page's single button depends on the cause. After a refusal it offers an
 * update that reloads the order; after a failed request it offers back, which finishes the
 * activity.
 */
package com.jd.lib.settlement.fillorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jd.lib.settlement.FillOrderPage.cartIntent;
import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.weltetia.common.ui.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host opens the fill-order page with the cart; the page loads the address list and the
 * order from the backend and shows the address, each vendor's items and the total the backend
 * computed. A failed order load shows the blank page; its update action loads the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class NewFillOrderActivityTest extends PageTest {

    @Test
    public void showsTheAddressEachItemAndTheTotal() throws Exception {
        NewFillOrderActivity activity = Robolectric.buildActivity(NewFillOrderActivity.class, cartIntent()).setup().get();
        // waitForText returns every text on screen once the total is among them, so the checks
        // below see the loaded order.
        List<String> texts = waitForText(activity, "171.20");

        assertTrue(texts.toString(), contains(texts, "Li Mi"));
        assertTrue(texts.toString(), contains(texts, "138****0001"));
        assertTrue(texts.toString(), contains(texts, "Jianguo Road 88, Room 1201"));
        assertTrue(texts.toString(), contains(texts, "Self-run store") && contains(texts, "Tea shop"));
        List<String> items = new ArrayList<>();
        // Read from the adapters of the shown vendor lists, in page order: the self-run store's
        // two items, then the tea shop's two.
        collectItems(activity.getWindow().getDecorView(), items);
        assertEquals(Arrays.asList("100001", "100002", "200001", "200002"), items);
        // 2 x 39.90 + 25.50 ships free (from 99.00); 48.00 + 9.90 pays 8.00 freight.
        assertEquals("171.20", ((TextView) activity.findViewById(R.id.fill_order_money)).getText().toString());
        assertEquals(View.GONE, activity.blankPageView.getVisibility());
    }

    @Test
    public void anOrderTheBackendRefusesShowsTheBlankPageAndUpdateLoadsTheOrder() throws Exception {
        // The refusal message is split at the semicolon; its first part, Busy, fills the blank
        // page's first line.
        backend.refuseNextOrder("Busy;Try again");
        NewFillOrderActivity activity = Robolectric.buildActivity(NewFillOrderActivity.class, cartIntent()).setup().get();
        until(() -> activity.blankPageView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.blankPageView.getVisibility());
        assertEquals("Busy", activity.blankTextView1.getText().toString());
        assertEquals(activity.getString(R.string.fill_order_blank_page_update_btn), activity.updateButton.getText().toString());

        // Only the next order was refused, so the reload started by the update button succeeds.
        activity.updateButton.performClick();
        waitForText(activity, "171.20");
        assertEquals(View.GONE, activity.blankPageView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.floor_root_layout).getVisibility());
    }

    @Test
    public void aFailedRequestShowsTheBlankPageWithBack() throws Exception {
        // Unlike a refusal, a failed request gives the default text and a back button.
        backend.failNext("currentOrder");
        NewFillOrderActivity activity = Robolectric.buildActivity(NewFillOrderActivity.class, cartIntent()).setup().get();
        until(() -> activity.blankPageView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.floor_root_layout).getVisibility());
        assertEquals(activity.getString(R.string.fill_order_blank_page_default_text1), activity.blankTextView1.getText().toString());
        assertEquals(activity.getString(R.string.fill_order_blank_page_back), activity.updateButton.getText().toString());
        activity.updateButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The ids of the items the vendors' item lists show, in page order.
     */
    private static void collectItems(View view, List<String> ids) {
        // A shown HorizontalListView ends the descent: its items come from its adapter, not its
        // child views, and hidden lists add nothing.
        if (view instanceof HorizontalListView && view.isShown()) {
            ListAdapter adapter = ((HorizontalListView) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each adapter item is a VenderCommodityFloorData, and its main commodity's id is
                // recorded.
                ids.add(((VenderCommodityFloorData) adapter.getItem(i)).mainCommodity.id);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectItems(((ViewGroup) view).getChildAt(i), ids);
            }
        }
    }
}
