package com.jd.lib.settlement.fillorder.activity;

import static com.jd.lib.settlement.FillOrderPage.cartIntent;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.tap;
import static com.jd.lib.settlement.FillOrderPage.until;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.ui.JDDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A lone item's quantity, changed in the quantity dialog of base/view: the host cart takes
 * the count, the page reloads with it and the new total. The dialog keeps the count within the
 * order's limits; the cart refuses a count above the stock. The older floor's buttons stop at the
 * order's minimum and add one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class QuantityJobTest extends PageTest {

    @Test
    public void theDialogsCountIsTakenByTheCartAndReloaded() throws Exception {
        backend.offer("newStyle");
        NewFillOrderActivity activity = openWithTea();
        TextView total = activity.findViewById(R.id.fill_order_money);
        assertEquals("56.00", total.getText().toString());

        choose(activity, "2");
        until(() -> "96.00".equals(total.getText().toString()));
        assertEquals("96.00", total.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.settlement_commodity_num_edit)).getText().toString());
    }

    @Test
    public void theDialogKeepsTheCountWithinTheLimitsAndTheCartRefusesOneAboveTheStock() throws Exception {
        backend.offer("newStyle");
        NewFillOrderActivity activity = openWithTea();
        tap(activity.findViewById(R.id.settlement_commodity_num_edit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.edit_product_num_reduce));
        assertEquals("该商品最少购买1件", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        choose(activity, "9");
        assertEquals("该商品最多购买5件", ShadowToast.getTextOfLatestToast());
        until(() -> "修改数量失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改数量失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("56.00", ((TextView) activity.findViewById(R.id.fill_order_money)).getText().toString());

        assertTypedCountsAreKept(activity);
    }

    @Test
    public void theOlderFloorsButtonsStopAtTheMinimumAndAddOne() throws Exception {
        NewFillOrderActivity activity = openWithTea();
        tap(activity.findViewById(R.id.settlement_commodity_num_minus));
        assertEquals("该商品最少购买1件", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.settlement_commodity_num_add));
        TextView total = activity.findViewById(R.id.fill_order_money);
        until(() -> "96.00".equals(total.getText().toString()));
        assertEquals("96.00", total.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.settlement_commodity_num_edit)).getText().toString());

        assertTypedCountsAreKept(activity);
    }

    /**
     * In the dialog the item's count opens, plus leaves a typed count above the maximum (5) as it
     * is, and a spaced zero becomes 1.
     */
    private static void assertTypedCountsAreKept(NewFillOrderActivity activity) {
        tap(activity.findViewById(R.id.settlement_commodity_num_edit));
        EditText typed = ShadowDialog.getLatestDialog().findViewById(R.id.edit_product_et_num);
        typed.setText("9");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.edit_product_num_add));
        assertEquals("该商品最多购买5件", ShadowToast.getTextOfLatestToast());
        assertEquals("9", typed.getText().toString());
        typed.setText(" 0");
        assertEquals("1", typed.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The host opens the page with one item, as its product page's "buy now" does. */
    private static NewFillOrderActivity openWithTea() throws InterruptedException {
        return open(cartIntent(new CartSkuSummary("200001", 1)));
    }

    /** Enters count in the quantity dialog the item's count opens, and confirms it. */
    private static void choose(NewFillOrderActivity activity, String count) {
        tap(activity.findViewById(R.id.settlement_commodity_num_edit));
        JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_product_et_num)).setText(count);
        dialog.posButton.performClick();
    }
}
