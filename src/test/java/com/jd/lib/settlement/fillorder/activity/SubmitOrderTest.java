package com.jd.lib.settlement.fillorder.activity;

import static com.jd.lib.settlement.FillOrderPage.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.completeorder.activity.MixPayMentActivityTest;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

/**
 * The price bar's submit button sends the order the page shows; the backend takes it and the
 * page hands the online payment on (the cashier answers unpaid: the page offers to pay again or to
 * check the order; paying closes the page); cash on delivery goes to the order list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SubmitOrderTest extends PageTest {

    @After
    public void tearDown() {
        PayUtils.setPaid(false);
    }

    @Test
    public void submitTakesTheOrderAndHandsThePaymentOn() throws Exception {
        NewFillOrderActivity activity = FillOrderPage.open();
        activity.findViewById(R.id.submit_order).performClick();
        until(() -> backend.takenOrder() != null);
        JSONObject taken = backend.takenOrder();
        assertEquals("171.20", taken.getString("total"));
        assertEquals(4, taken.getJSONArray("items").size());
        assertEquals(138001L, taken.getJSONObject("address").getLongValue("id"));
        assertEquals(4, taken.getJSONObject("payment").getIntValue("paymentId"));

        String failed = activity.getString(R.string.settlement_fill_order_do_pay_failed);
        FillOrderPage.waitForText(activity, failed);
        JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        assertEquals(failed, dialog.messageView.getText().toString());
        PayUtils.setPaid(true);
        dialog.negButton.performClick();
        until(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /** A submit that fails in transport leaves the page open; the next submit goes through. */
    @Test
    public void aSubmitFailedInTransportCanBeSentAgain() throws Exception {
        NewFillOrderActivity activity = FillOrderPage.open();
        backend.failNext("submitOrder");
        FillOrderPage.tap(activity.findViewById(R.id.submit_order));
        until(() -> HttpGroup.inFlight() == 0);
        assertFalse(activity.isFinishing());
        assertNull(backend.takenOrder());

        FillOrderPage.tap(activity.findViewById(R.id.submit_order));
        until(() -> backend.takenOrder() != null);
        assertEquals("171.20", backend.takenOrder().getString("total"));
    }

    @Test
    public void cashOnDeliveryGoesToTheOrderList() throws Exception {
        backend.stop();
        backend = FillOrderPage.backendWith(cart -> cart.getJSONArray("onlineOnlyVenders").clear());
        FillOrderPage.hostPage("orderList");
        Intent next = MixPayMentActivityTest.submitPayingOnDelivery(backend);
        assertEquals("host://orderList", next.getDataString());
        assertEquals("171.20", backend.takenOrder().getString("total"));
    }

    /**
     * Each check before the submit stops it with its message while its data is missing (an address
     * part, a vender's delivery time, the ID number of a cross-border order, the licence, the
     * presale deposit terms, a gift's sender); nothing reaches the backend.
     */
    @Test
    public void theChecksBeforeTheSubmitStopIt() throws Exception {
        Intent cart = FillOrderPage.cartIntent();
        Context app = RuntimeEnvironment.getApplication();
        assertStopsWith(order -> order.getJSONArray("addresses").getJSONObject(0).put("where", ""), null, cart,
                app.getString(R.string.settlement_fill_order_to_edit_address_message));
        assertStopsWith(order -> order.getJSONArray("venders").getJSONObject(1).getJSONObject("shipment").put("hasSelectedTime", false), null, cart,
                "配送方式");
        assertStopsWith(order -> { }, "crossBorder", cart, app.getString(R.string.settlement_certificate_id_is_empty));
        assertStopsWith(order -> { }, "license", cart, "Purchase licence");
        assertStopsWith(order -> { }, "presale", cart, app.getString(R.string.fill_order_agree_earnest_title));
        assertStopsWith(order -> { }, null, new Intent(cart).putExtra("giftBuy", true), null);
        assertEquals(app.getString(R.string.settlement_fill_order_sender_info_is_empty), ShadowToast.getTextOfLatestToast());
    }

    /** The order as change leaves cart.json, with the extra the stand-in offers (or none), stops the submit with message. */
    private void assertStopsWith(Consumer<JSONObject> change, String extra, Intent intent, String message) throws Exception {
        backend.stop();
        backend = FillOrderPage.backendWith(change);
        if (extra != null) {
            backend.offer(extra);
        }
        NewFillOrderActivity activity = Robolectric.buildActivity(NewFillOrderActivity.class, intent).setup().get();
        FillOrderPage.waitForText(activity, "171.20");
        activity.findViewById(R.id.submit_order).performClick();
        if (message != null) {
            List<String> texts = FillOrderPage.waitForText(activity, message);
            assertTrue(texts.toString(), FillOrderPage.contains(texts, message));
        }
        FillOrderPage.idle();
        assertNull(backend.takenOrder());
    }
}
