/*
 * Tests of the price rows' detail popups and of the free-freight top-up. iconOfRow searches the
 * view tree for a shown row by its label and returns that row's icon; the test taps the icon and
 * waits for the popup's texts. The top-up test takes the intent the page started for a result,
 * adds a cup to the cart through the host's controller, and feeds that cart back as the result, so
 * the page reloads.
 */
package com.jd.lib.settlement.fillorder.activity;

import static com.jd.lib.settlement.FillOrderPage.cartIntent;
import static com.jd.lib.settlement.FillOrderPage.clickText;
import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.hostPage;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.tap;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartSkuSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The freight row's detail popup lists each vendor's freight; the offer to add items for free
 * freight opens the host's combine-order page, and the cart it hands back reloads the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PriceDetailsJobTest extends PageTest {

    @Test
    public void theFreightDetailListsEachVendorsFreight() throws Exception {
        // With nothing offered, the page loads the default order, with two vendors and different
        // freight rules.
        NewFillOrderActivity activity = open();
        tap(iconOfRow(activity.getWindow().getDecorView(), "运费"));

        List<String> texts = waitForText(activity, "Free from ¥59.00");
        // One vendor is charged 8.00 and the other ships free, and each shows its own threshold.
        assertTrue(texts.toString(), contains(texts, "Freight ¥8.00") && contains(texts, "Freight ¥0.00"));
        assertTrue(texts.toString(), contains(texts, "Free from ¥99.00"));
    }

    @Test
    public void theTaxAndFreightDiscountRowsExplainThemselves() throws Exception {
        backend.offer("crossBorder");
        backend.offer("freightDiscount");
        NewFillOrderActivity activity = open();
        // 10 % import tax on 163.20 of items; freight 14.00 less the 6.00 the self-run store waives.
        List<String> texts = waitForText(activity, "187.52");
        // 163.20 + 16.32 tax + 14.00 − 6.00 gives the 187.52 awaited above.
        assertTrue(texts.toString(), contains(texts, "+ 14.00") && contains(texts, "- 6.00"));

        tap(iconOfRow(activity.getWindow().getDecorView(), "税费"));
        // The two amounts the popup must show, 10.53 and Tea shop's 5.79, add up to the 16.32 of
        // tax in the total.
        texts = waitForText(activity, "10.53");
        assertTrue(texts.toString(), contains(texts, "Tea shop") && contains(texts, "5.79"));
        tap(iconOfRow(activity.getWindow().getDecorView(), "运费优惠"));
        texts = waitForText(activity, "Free from ¥99.00");
        assertTrue(texts.toString(), contains(texts, "Self-run store"));
    }

    /** The detail icon of the shown price row labelled label, or null. */
    private static View iconOfRow(View root, String label) {
        // A view with the name id is cast to TextView, so that id must only sit on text views. The
        // row must be shown, so a hidden row with the same label is passed over. The icon is
        // looked up under the label's own parent, which ties it to that row.
        if (root.getId() == R.id.settle_view_name && label.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return ((View) root.getParent()).findViewById(R.id.settle_view_icon);
        }
        // Children are searched depth-first in child order, and the first match wins; for a view
        // that is not a group the loop does not run.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View icon = iconOfRow(((ViewGroup) root).getChildAt(i), label);
            if (icon != null) {
                return icon;
            }
        }
        return null;
    }

    @Test
    public void itemsAddedForFreeFreightReloadTheOrder() throws Exception {
        backend.offer("freightTopUp");
        hostPage("combineOrder");
        NewFillOrderActivity activity = open();
        // clickText must return true for the offer's text; otherwise the assert fails before any
        // intent is checked.
        assertTrue(clickText(activity.getWindow().getDecorView(), "Add ¥1.10 at Tea shop for free freight"));

        // The page must have started the combine-order page for a result, not as a plain start.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("host://combineOrder", started.intent.getDataString());
        // The combine-order page: the user takes a second tea cup, the cart answers with it.
        ArrayList<CartSkuSummary> cup = new ArrayList<>();
        cup.add(new CartSkuSummary("200002", 2));
        // The cart is edited before the result arrives, so the cart read on the next line already
        // holds the second cup.
        ShoppingBaseController.editProductOrPackList(null, activity, cup, null,
                new ShoppingBaseController.ShoppingMultiListener(), true, true, "11", null, null);
        Bundle cart = new Bundle();
        // The result carries the cart under selectedCartResponseInfo, inside a Bundle put in the
        // result intent under bundle_cart_data.
        cart.putParcelable("selectedCartResponseInfo", cartIntent().getParcelableExtra("selectedCartResponseInfo"));
        // The result is delivered with the intent that was started, so it matches the page's
        // pending request.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("bundle_cart_data", cart));

        // 2 x 39.90 + 25.50 + 48.00 + 2 x 9.90, both vendors now ship free.
        List<String> texts = waitForText(activity, "173.10");
        // The total is read from the price bar itself, not only found somewhere among the page's
        // texts.
        assertEquals("173.10", ((TextView) activity.findViewById(R.id.fill_order_money)).getText().toString());
        assertTrue(texts.toString(), !contains(texts, "for free freight"));
    }
}
