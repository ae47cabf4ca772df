package com.jd.lib.settlement.completeorder.activity;

import static com.jd.lib.settlement.FillOrderPage.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.backend.BackendStandIn;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Paying cash on delivery for an order with a shop that takes only online payment splits it;
 * after the submit the mixed-payment page shows the online part (the tea shop, 65.90) and the
 * cash-on-delivery part, and pays the online child order; a payment that fails offers to retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MixPayMentActivityTest extends PageTest {

    @After
    public void tearDown() {
        PayUtils.setPaid(false);
    }

    @Test
    public void showsBothPartsAndPaysTheOnlineOne() throws Exception {
        MixPayMentActivity activity = Robolectric.buildActivity(MixPayMentActivity.class, submitPayingOnDelivery(backend)).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_col_price)).getText().toString().endsWith("65.90"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_cod_price)).getText().toString().endsWith("105.30"));
        assertEquals("在线支付", ((TextView) activity.findViewById(R.id.tv_mix_payment_pay)).getText().toString());

        activity.findViewById(R.id.mix_payment_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JDDialog failed = (JDDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals(activity.getString(R.string.settlement_fill_order_do_pay_failed), failed.messageView.getText().toString());

        PayUtils.setPaid(true);
        failed.negButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!failed.isShowing());
        assertTrue(!activity.loadingDialog.isShowing());
    }

    /**
     * Opens the fill-order page, chooses cash on delivery on its pay page, submits, and returns
     * the intent the page starts after the backend took the order.
     */
    public static Intent submitPayingOnDelivery(BackendStandIn backend) throws Exception {
        NewFillOrderActivity page = FillOrderPage.open();
        FillOrderPage.tap(page.findViewById(R.id.pay_container_layout));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_group_radio) != null);
        Dialog payPage = ShadowDialog.getLatestDialog();
        ((RadioGroup) payPage.findViewById(R.id.pay_group_radio)).getChildAt(1).performClick();
        payPage.findViewById(R.id.btn_comfirm).performClick();
        FillOrderPage.waitForText(page, "货到付款");
        page.findViewById(R.id.submit_order).performClick();
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(1, backend.takenOrder().getJSONObject("payment").getIntValue("paymentId"));
        return shadowOf(page).getNextStartedActivity();
    }
}
