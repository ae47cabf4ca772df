package com.jd.lib.settlement.example;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.backend.BackendStandIn;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: the backend stand-in serves the cart of cart.json, Robolectric plays the host app
 * (it creates SettlementApplication from the manifest) and opens the fill-order page with the
 * cart's intent, as the cart page does. Once the order has loaded, every text the page shows is
 * printed, one per line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class StartExample {

    @Test
    public void openTheFillOrderPage() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.start();
        try {
            NewFillOrderActivity activity = FillOrderPage.open();
            for (String text : FillOrderPage.texts(activity)) {
                System.out.println(text);
            }
        } finally {
            backend.stop();
        }
    }
}
