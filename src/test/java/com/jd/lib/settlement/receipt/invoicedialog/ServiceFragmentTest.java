package com.jd.lib.settlement.receipt.invoicedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.FillOrderPage.withText;

import android.view.View;
import android.widget.TextView;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.entity.cart.CartSkuSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * An order of one item that offers services shows the service floor (a floor of the page's
 * new floor style); it opens the service page with the item's services (getServerService), the
 * chosen ones go to the cart (cartModifyService), result 318 reloads the order and the total
 * includes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ServiceFragmentTest extends PageTest {

    @Test
    public void theChosenServicesGoToTheCartAndTheTotalIncludesThem() throws Exception {
        // the service floor is one of the new floor style, for an order of one item
        backend.offer("newStyle");
        NewFillOrderActivity activity = FillOrderPage.open(FillOrderPage.cartIntent(new CartSkuSummary("100001", 2)));
        // 2 x 39.90 + 6.00 freight
        assertEquals("85.80", ((TextView) activity.findViewById(R.id.fill_order_money)).getText().toString());
        FillOrderPage.clickText(activity.getWindow().getDecorView(), "Warranty, engraving and gift box available");
        waitForText(activity, "2-year replacement");
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        withText(page, "2-year replacement").performClick();
        withText(page, "Name engraving").performClick();
        page.findViewById(R.id.gift_packing_cb).performClick();
        assertTrue(contains(texts(page), "当前已选3项服务"));
        page.findViewById(R.id.service_confirm_btn).performClick();

        // 85.80 + 15.90 + 12.00 + 5.00
        List<String> texts = waitForText(activity, "118.70");
        assertEquals("118.70", ((TextView) activity.findViewById(R.id.fill_order_money)).getText().toString());
        assertTrue(texts.toString(), contains(texts, "2-year replacement") && contains(texts, "Name engraving") && contains(texts, "Paper gift box"));
        assertTrue(texts.toString(), contains(texts, "增值服务") && contains(texts, "+ 32.90"));
    }
}
