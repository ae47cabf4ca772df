package com.jd.lib.settlement.fillorder.activity;

import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.FillOrderPage.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The submits the backend refuses: an item beyond its stock or its purchase limit, a price
 * that moved since the order was shown, and the checks the backend makes on the user (wrong area,
 * risk control, payment password, captcha, SMS check); each shows its dialog, whose buttons do
 * what the page's code says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SubmitRefusalsTest extends PageTest {

    @Before
    public void setUp() throws Exception {
        // The stock dialog opens the address list and the area dialog opens the address editor, so
        // both host pages are registered before any test starts them.
        FillOrderPage.hostPage("editOrderAddressList");
        FillOrderPage.hostPage("editOrderAddress");
    }

    @Test
    public void anItemOutOfStockIsTakenOutOfTheOrder() throws Exception {
        // The running backend is stopped before the field is reassigned, so only the backend built
        // from the edited cart answers this test.
        backend.stop();
        // The lambda edits the cart before it is served: the first item of the second vender
        // (index 1) gets stock 0.
        backend = FillOrderPage.backendWith(cart -> cart.getJSONArray("venders").getJSONObject(1).getJSONArray("items").getJSONObject(0).put("stock", 0));
        // A cart intent with two SKUs, one of each, so that one item can drop out and leave an
        // order that can still be submitted.
        NewFillOrderActivity activity = FillOrderPage.open(FillOrderPage.cartIntent(new CartSkuSummary("100002", 1), new CartSkuSummary("200001", 1)));
        FillOrderPage.tap(activity.findViewById(R.id.submit_order));
        // The retract-cart text shows that the out-of-stock dialog came up, and its positive
        // button takes the item out of the order.
        waitForText(activity, activity.getString(R.string.settlement_fill_order_retract_cart));
        ((JDDialog) ShadowDialog.getLatestDialog()).posButton.performClick();
        TextView total = activity.findViewById(R.id.fill_order_money);
        // The total is polled rather than read at once because the page updates it only after the
        // order without the item reloads.
        until(() -> "31.50".equals(total.getText().toString()));

        // The second submit goes through, and the order the backend takes must match what was
        // shown: 31.50 with one item left.
        FillOrderPage.tap(activity.findViewById(R.id.submit_order));
        until(() -> backend.takenOrder() != null);
        assertEquals("31.50", backend.takenOrder().getString("total"));
        assertEquals(1, backend.takenOrder().getJSONArray("items").size());
    }

    @Test
    public void anItemBeyondItsStockOffersAnotherAddress() throws Exception {
        backend.stop();
        // The order holds two bottles but the bottle's stock is set to 1, so 2 > 1 trips the
        // no-stock refusal.
        backend = FillOrderPage.backendWith(cart -> bottle(cart).put("stock", 1));
        NewFillOrderActivity activity = submit();
        waitForText(activity, activity.getString(R.string.settlement_fill_order_no_stock_product));
        JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        // The dialog's texts serve as the failure message, so a missing item name shows what the
        // dialog held instead.
        assertTrue(FillOrderPage.texts(dialog.getWindow().getDecorView()).toString(), withText(dialog.getWindow().getDecorView(), "Steel water bottle") != null);
        // The negative button offers another address: it starts the address list page and sends no
        // order.
        dialog.negButton.performClick();
        assertEquals("host://editOrderAddressList", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(backend.takenOrder());
    }

    @Test
    public void anItemBeyondItsPurchaseLimitGoesBack() throws Exception {
        backend.stop();
        // With maxBuy 1 against the two bottles in the order, the backend refuses with the
        // purchase-limit message.
        backend = FillOrderPage.backendWith(cart -> bottle(cart).put("maxBuy", 1));
        NewFillOrderActivity activity = submit();
        waitForText(activity, activity.getString(R.string.fill_order_purchase_limit_msg));
        JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        assertTrue(withText(dialog.getWindow().getDecorView(), "Steel water bottle") != null);
        // Unlike the stock dialog, this negative button sends the user back by finishing the
        // activity, and no order is taken.
        dialog.negButton.performClick();
        assertTrue(activity.isFinishing());
        assertNull(backend.takenOrder());
    }

    @Test
    public void aMovedPriceIsShownThenTheReloadedOrderGoesThrough() throws Exception {
        NewFillOrderActivity activity = FillOrderPage.open();
        // The price moves after the page has loaded, so the order on screen still has the old
        // price when submit is tapped.
        backend.changePrice("200001", "52.00");
        activity.findViewById(R.id.submit_order).performClick();
        waitForText(activity, activity.getString(R.string.settlement_fill_order_price_change_dialog_title));
        JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        View changes = dialog.getWindow().getDecorView();
        // The dialog has to name the changed item and show the figure 4.00.
        assertTrue(withText(changes, "Green tea 250 g") != null && withText(changes, "4.00") != null);
        // The positive button accepts the change and reloads the order, so waiting for the new
        // total is what shows the reload happened.
        dialog.posButton.performClick();
        // 52.00 + 9.90 now reaches the tea shop's free freight (59.00).
        waitForText(activity, "167.20");
        assertEquals("167.20", ((TextView) activity.findViewById(R.id.fill_order_money)).getText().toString());
        activity.findViewById(R.id.submit_order).performClick();
        until(() -> backend.takenOrder() != null);
        // The reloaded total is the one submitted.
        assertEquals("167.20", backend.takenOrder().getString("total"));
    }

    @Test
    public void checksOnTheUserShowTheirDialogs() throws Exception {
        // One page runs through five refusals in turn, each armed with refuseNextSubmit just
        // before its tap, so each step starts from the state the previous dialog left behind.
        NewFillOrderActivity activity = FillOrderPage.open();
        backend.refuseNextSubmit("area");
        activity.findViewById(R.id.submit_order).performClick();
        waitForText(activity, "can't be delivered");
        ((JDDialog) ShadowDialog.getLatestDialog()).negButton.performClick();
        // The area refusal's negative button opens the address editor.
        assertEquals("host://editOrderAddress", shadowOf(activity).getNextStartedActivity().getDataString());

        backend.refuseNextSubmit("risk");
        activity.findViewById(R.id.submit_order).performClick();
        // Risk control's positive button follows a link to the rules, which the test sees only in
        // the DeepLink log.
        waitForText(activity, "This account can't order now");
        ((JDDialog) ShadowDialog.getLatestDialog()).posButton.performClick();
        // The rules are a web page of the host's (its link stand-in logs the Intent).
        assertTrue(ShadowLog.getLogsForTag("DeepLink").stream().anyMatch(log -> log.msg.contains("https://example.com")));

        backend.refuseNextSubmit("password");
        activity.findViewById(R.id.submit_order).performClick();
        waitForText(activity, activity.getString(R.string.settlement_fill_order_security_payment_password_fill_in_content_new));
        JDDialog password = (JDDialog) ShadowDialog.getLatestDialog();
        // The payment-password dialog's negative button just closes it.
        password.negButton.performClick();
        assertTrue(!password.isShowing());

        backend.refuseNextSubmit("captcha");
        activity.findViewById(R.id.submit_order).performClick();
        // The host's captcha check is asked for (its stand-in logs the request).
        until(() -> !ShadowLog.getLogsForTag("CaptchaDialog").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("CaptchaDialog").stream().anyMatch(log -> log.msg.contains("https://example.com/captcha")));
        // A captcha refusal does not place an order.
        assertNull(backend.takenOrder());
        // a submit that then fails in transport asks for no captcha again
        backend.failNext("submitOrder");
        activity.findViewById(R.id.submit_order).performClick();
        // Waiting until no request is in flight makes the captcha log count below final, not a
        // snapshot taken mid-request.
        until(() -> HttpGroup.inFlight() == 0);
        // Still one captcha request: the transport failure did not ask for another.
        assertEquals(1, ShadowLog.getLogsForTag("CaptchaDialog").size());

        backend.refuseNextSubmit("sms");
        activity.findViewById(R.id.submit_order).performClick();
        // The latest dialog is polled until it has an EditText and is showing, because until the
        // SMS dialog appears, getLatestDialog still returns an earlier one.
        until(() -> ShadowDialog.getLatestDialog() != null && codeInput(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null
                && ShadowDialog.getLatestDialog().isShowing());
        JDDialog sms = (JDDialog) ShadowDialog.getLatestDialog();
        // The first two texts of the SMS dialog are its title and the masked phone number.
        assertEquals("[SMS check, A code was sent to 138****0001]", FillOrderPage.texts(sms.getWindow().getDecorView()).subList(0, 2).toString());
        codeInput(sms.getWindow().getDecorView()).setText("246810");
        // Entering a code and confirming lets the submit go through, and the order is taken with
        // total 171.20.
        sms.posButton.performClick();
        until(() -> backend.takenOrder() != null);
        assertEquals("171.20", backend.takenOrder().getString("total"));
    }

    /** The order's two steel water bottles in cart.json. */
    private static JSONObject bottle(JSONObject cart) {
        // The first item of the first vender (indexes 0 and 0), which the callers edit with put
        // before the backend serves the cart.
        return cart.getJSONArray("venders").getJSONObject(0).getJSONArray("items").getJSONObject(0);
    }

    /**
     * Opens the default order and taps submit once, so the calling test only has to wait for the
     * refusal.
     */
    private NewFillOrderActivity submit() throws Exception {
        NewFillOrderActivity activity = FillOrderPage.open();
        activity.findViewById(R.id.submit_order).performClick();
        return activity;
    }

    /**
     * Depth-first search that returns the first EditText at or below the view, in child order, or
     * null if there is none.
     */
    private static EditText codeInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = codeInput(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
