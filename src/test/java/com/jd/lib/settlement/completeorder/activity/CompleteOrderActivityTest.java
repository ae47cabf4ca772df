/*
 * Drives the order-success page with the extras a real submit produces: the split cash-on-delivery
 * order built by MixPayMentActivityTest, or a single self-run item paid online. Each test builds
 * CompleteOrderActivity with Robolectric and then polls, because the parts, shortcuts and shop
 * floor arrive from the backend after setup. The follow test reopens the page with the same extras
 * to show that the follow state comes back from the backend and is not held by the first activity.
 */
package com.jd.lib.settlement.completeorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.entity.cart.CartSkuSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * After a mixed order is submitted and paid, the host opens the order-success page with the
 * pay-result extras: it shows the two parts of the order the backend took, then the shortcuts
 * (the order's parcel among them), buttons and the shop to follow from completeOrderInfo;
 * following the shop is kept by the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CompleteOrderActivityTest extends PageTest {

    @Test
    public void showsTheOrderAndFollowsTheShop() throws Exception {
        // Runs a full fill-order submit with cash on delivery and keeps the intent the fill-order
        // page starts; only its extras are reused.
        Intent paid = MixPayMentActivityTest.submitPayingOnDelivery(backend);
        CompleteOrderActivity activity = open(paid);
        ViewGroup parts = activity.findViewById(R.id.complete_pay_and_way);
        // Two children, one per split part: 65.90 paid online for the tea shop and 105.30 paid on
        // delivery, which add up to the 171.20 the fill-order page showed.
        assertEquals(2, parts.getChildCount());
        assertTrue(FillOrderPage.texts(parts.getChildAt(0)).toString().contains("65.90"));
        assertTrue(FillOrderPage.texts(parts.getChildAt(1)).toString().contains("105.30"));
        GridView shortcuts = activity.findViewById(R.id.skip_list_gridview);
        // Four shortcuts come from completeOrderInfo; the one at index 1 is the parcel shortcut
        // clicked below.
        assertEquals(4, shortcuts.getAdapter().getCount());
        assertEquals("View order", ((Button) activity.findViewById(R.id.check_order)).getText().toString());
        FillOrderPage.hostPage("orderList");
        FillOrderPage.hostPage("logistics");
        activity.findViewById(R.id.check_order).performClick();
        assertEquals("host://orderList", shadowOf(activity).getNextStartedActivity().getDataString());
        shortcuts.performItemClick(shortcuts.getChildAt(1), 1, 1);
        Intent parcel = shadowOf(activity).getNextStartedActivity();
        assertEquals("host://logistics", parcel.getDataString());
        // The parcel shortcut carries the id of the order the backend took, so logistics opens
        // that order.
        assertEquals(backend.takenOrder().getString("orderId"), parcel.getStringExtra("orderId"));
        assertEquals("Tea shop", ((TextView) activity.findViewById(R.id.tv_complete_follow_jshop_name)).getText().toString());

        // The unfollow view shows at once, before the backend answers; the fifty idle passes let
        // the follow request finish before the page closes.
        activity.findViewById(R.id.ll_complete_order_follow).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_complete_order_unfollow).getVisibility());
        for (int i = 0; i < 50; i++) {
            FillOrderPage.idle();
        }
        activity.finish();
        // A new page opened with the same extras shows the followed state, which it can only get
        // from the backend's answer.
        CompleteOrderActivity again = open(paid);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_complete_order_unfollow).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ll_complete_order_follow).getVisibility());
    }

    /** The host opens the page after an order of the self-run store's items alone is paid: no shop to follow. */
    @Test
    public void anOrderOfSelfRunItemsOffersNoShopToFollow() throws Exception {
        // One unit of item 100002 alone, so the order has no shop to follow.
        NewFillOrderActivity page = FillOrderPage.open(FillOrderPage.cartIntent(new CartSkuSummary("100002", 1)));
        FillOrderPage.tap(page.findViewById(R.id.submit_order));
        FillOrderPage.until(() -> backend.takenOrder() != null);
        Intent paid = new Intent().putExtra("order_no", backend.takenOrder().getString("orderId"))
                .putExtra("order_money", backend.takenOrder().getString("total")).putExtra("order_way", "在线支付");
        // Built directly instead of through open, which would wait for a shop floor that stays
        // hidden here.
        CompleteOrderActivity activity = Robolectric.buildActivity(CompleteOrderActivity.class, paid).setup().get();
        GridView shortcuts = activity.findViewById(R.id.skip_list_gridview);
        FillOrderPage.until(() -> shortcuts.getAdapter() != null && shortcuts.getAdapter().getCount() == 4);
        assertEquals(4, shortcuts.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.fill_order_complete_jshop).getVisibility());
    }

    /** The host opens the page after paying, with the pay-result extras the fill-order page sent. */
    private static CompleteOrderActivity open(Intent paid) throws Exception {
        Intent intent = new Intent().putExtras(paid.getExtras());
        CompleteOrderActivity activity = Robolectric.buildActivity(CompleteOrderActivity.class, intent).setup().get();
        View shop = activity.findViewById(R.id.fill_order_complete_jshop);
        // Returns only once the shop floor is visible, so callers get the page after
        // completeOrderInfo has loaded.
        FillOrderPage.until(() -> shop.getVisibility() == View.VISIBLE);
        return activity;
    }
}
