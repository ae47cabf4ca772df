package com.jd.lib.settlement.fillorder.activity;

import static com.jd.lib.settlement.FillOrderPage.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.backend.BackendStandIn;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * J6: the price bar's submit button sends the order the page shows; the backend takes it and the
 * page hands the online payment on (the cashier answers unpaid: the page offers to pay again or to
 * check the order; paying closes the page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SubmitOrderTest {

    private final BackendStandIn backend;

    public SubmitOrderTest() throws Exception {
        backend = new BackendStandIn();
    }

    @Before
    public void startBackend() throws Exception {
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("settlement.backend");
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
}
