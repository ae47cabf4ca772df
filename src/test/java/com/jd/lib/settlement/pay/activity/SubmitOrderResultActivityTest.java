/*
 * Opens SubmitOrderResultActivity twice, once per button, and checks that each click finishes it;
 * the order-centre button must also start the host's order list page.
 */
package com.jd.lib.settlement.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The submit result page opens the order centre and closes; the purchase-order button goes
 * back to the purchase order.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderResultActivityTest {

    @Test
    public void orderCentreOpensTheOrderListAndCloses() {
        FillOrderPage.hostPage("orderList");
        SubmitOrderResultActivity activity = Robolectric.buildActivity(SubmitOrderResultActivity.class).setup().get();
        activity.findViewById(R.id.buttonOrder).performClick();
        assertEquals("host://orderList", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // A fresh activity, because the first one is already finishing after its click.
        SubmitOrderResultActivity again = Robolectric.buildActivity(SubmitOrderResultActivity.class).setup().get();
        again.findViewById(R.id.buttonPurchaseOrder).performClick();
        assertTrue(again.isFinishing());
    }
}
