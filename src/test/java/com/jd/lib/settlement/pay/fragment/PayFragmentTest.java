/*
 * Opens the pay floor from the loaded fill-order page by tapping its payment text. It then finds
 * the dialog fragment tagged "pay" and works inside its content fragment's view. Choices load from
 * the backend asynchronously, so each step polls with until or waitForText before clicking or
 * asserting.
 */
package com.jd.lib.settlement.pay.fragment;

import static com.jd.lib.settlement.FillOrderPage.clickText;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pay floor opens the payment page with the choices (paymentType), the order's current one
 * marked; the picked one returns as result 3, the page saves it and the reloaded order shows it. A
 * failed load shows the blank page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PayFragmentTest extends PageTest {

    @Test
    public void thePickedPaymentIsSavedInTheOrder() throws Exception {
        NewFillOrderActivity page = open();
        View pay = openPayPage(page);
        ViewGroup choices = pay.findViewById(R.id.layout_payment_choice);
        // The choice rows appear only once the paymentType answer arrives, so the test waits for
        // at least one.
        until(() -> choices.getChildCount() > 0);
        RadioGroup group = choices.getChildAt(0).findViewById(R.id.pay_group_radio);
        // The first group holds two radio buttons, and the first, the order's current payment, is
        // checked.
        assertEquals(2, group.getChildCount());
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.fill_order_pay_bottombar).getVisibility());

        // Picking the second radio and confirming saves it; the page then reloads the order, which
        // must show the new payment name and the total 171.20.
        group.getChildAt(1).performClick();
        pay.findViewById(R.id.btn_comfirm).performClick();
        waitForText(page, "货到付款");
        assertTrue(FillOrderPage.contains(FillOrderPage.texts(page), "货到付款"));
        assertTrue(FillOrderPage.contains(FillOrderPage.texts(page), "171.20"));
    }

    @Test
    public void aFailedLoadShowsTheBlankPage() throws Exception {
        NewFillOrderActivity page = open();
        // The failure is armed before the pay page opens, so its first paymentType load is the one
        // that fails.
        backend.failNext("paymentType");
        View pay = openPayPage(page);
        View blank = pay.findViewById(R.id.fill_order_update_button);
        // The blank page's retry button is polled until shown, and the bottom bar stays GONE, so
        // nothing can be confirmed.
        until(() -> blank != null && blank.isShown());
        assertTrue(blank.isShown());
        assertEquals(View.GONE, pay.findViewById(R.id.fill_order_pay_bottombar).getVisibility());
    }

    /**
     * Taps the payment text on the page, waits for the fragment tagged "pay", and returns its
     * content fragment's view, where the choices and buttons live.
     */
    private static View openPayPage(NewFillOrderActivity page) throws InterruptedException {
        assertTrue(clickText(page.getWindow().getDecorView(), "在线支付"));
        until(() -> page.getSupportFragmentManager().findFragmentByTag("pay") != null);
        ConfigurableDialogFragment dialog = (ConfigurableDialogFragment) page.getSupportFragmentManager().findFragmentByTag("pay");
        return dialog.getContentFragment().getView();
    }
}
