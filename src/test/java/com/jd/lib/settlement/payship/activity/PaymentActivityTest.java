/*
 * Starts each older payment activity directly with an Intent built as the host would, then waits
 * for its lists to load from the backend, picks a choice and confirms. Results are read from the
 * activity's shadow: result code, then the extras of the result intent. The second test builds its
 * Intent from the arguments the pay floor gives its own content fragment, so it opens the activity
 * with the same order data.
 */
package com.jd.lib.settlement.payship.activity;

import static com.jd.lib.settlement.FillOrderPage.clickText;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment;
import com.jd.lib.settlement.core.entity.payment.PaymentParams;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.entity.cart.CartSkuSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older payment pages the host starts. PaymentActivity lists the payments (paymentType),
 * the one it was started with marked, and returns the picked one as result 8;
 * SelectPaymentAndDeliveryActivity, started with the order as the pay floor hands it on, lists
 * payments and the shipments of the order's shop (shipmentTypes) and returns both as result 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PaymentActivityTest extends PageTest {

    @Test
    public void paymentPageReturnsThePickedPayment() throws Exception {
        // The params go in as a Parcelable under the class's simple name; paymentId 1 is what
        // marks "货到付款" as checked below.
        PaymentParams params = new PaymentParams();
        params.paymentId = 1;
        Intent intent = new Intent().putExtra(PaymentParams.class.getSimpleName(), (Parcelable) params);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        waitForText(activity, "货到付款");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payment_bottom_layout).getVisibility());
        assertTrue(((RadioButton) FillOrderPage.withText(activity.getWindow().getDecorView(), "货到付款")).isChecked());

        // Picking "在线支付" instead returns paymentId 4, code "online" and that name, with result
        // code 8.
        assertTrue(clickText(activity.getWindow().getDecorView(), "在线支付"));
        activity.findViewById(R.id.payment_ok_buttom).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(8, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(4, result.getIntExtra("paymentId", -1));
        assertEquals("online", result.getStringExtra("paymentCode"));
        assertEquals("在线支付", result.getStringExtra("paymentName"));
    }

    @Test
    public void paymentAndDeliveryPageReturnsBothForTheOrdersShop() throws Exception {
        // A cart of two SKUs, for which the page's order has the shop whose shipments are listed.
        NewFillOrderActivity page = open(FillOrderPage.cartIntent(new CartSkuSummary("200001", 1), new CartSkuSummary("200002", 1)));
        assertTrue(clickText(page.getWindow().getDecorView(), "在线支付"));
        until(() -> page.getSupportFragmentManager().findFragmentByTag("pay") != null);
        ConfigurableDialogFragment pay = (ConfigurableDialogFragment) page.getSupportFragmentManager().findFragmentByTag("pay");
        // Copies the pay floor's fragment arguments into the Intent, so the activity gets the
        // order as the floor would pass it on.
        Intent intent = new Intent().putExtras(pay.getContentFragment().getArguments());

        SelectPaymentAndDeliveryActivity activity = Robolectric.buildActivity(SelectPaymentAndDeliveryActivity.class, intent).setup().get();
        waitForText(activity, "Standard delivery");
        View confirm = activity.findViewById(R.id.btn_comfirm);
        // Confirm stays disabled until both payments and shipments have loaded, so it is polled
        // before anything is clicked.
        until(confirm::isEnabled);
        ViewGroup choices = activity.findViewById(R.id.layout_payment_choice);
        RadioGroup group = choices.findViewById(R.id.pay_group_radio);
        // Picks the second payment radio, which comes back as paymentId 1; the shipment left as
        // loaded comes back as shipmentId 68.
        group.getChildAt(1).performClick();
        confirm.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(3, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra("paymentId", -1));
        assertEquals(68, result.getIntExtra("shipmentId", -1));
    }
}
