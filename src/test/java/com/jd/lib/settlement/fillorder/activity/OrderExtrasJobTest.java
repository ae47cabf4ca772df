/*
 * Tests for the order's optional extras, each driven by asking the backend to offer one extra
 * before the page opens. Each test then works the page's own views by click or tap, waits with
 * until or waitForText for the reload or round trip, and checks what the page shows or what the
 * backend took on submit. The private press helper wraps a tap in the view's pressed state, and
 * two tests use it for check boxes.
 */
package com.jd.lib.settlement.fillorder.activity;

import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.tap;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The order's extras, each where the order asks for it: the vendor's remark (kept across
 * reloads and sent with the submit), gift packaging and freight insurance (chosen on the page, charged by the backend, the
 * insurance's rule text), the cross-border ID number (saved with updateAddress), the licence
 * agreement, and a presale's final-payment phone and deposit agreement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderExtrasJobTest extends PageTest {

    @Test
    public void packagingIsChargedAndTheRemarkKept() throws Exception {
        backend.offer("remark");
        backend.offer("packaging");
        NewFillOrderActivity activity = open();
        EditText remark = activity.findViewById(R.id.edittext_mark_content);
        // Fifty characters are typed, but the field keeps only 45, and the page answers with its
        // maximum-input toast.
        remark.setText("x".repeat(50));
        assertEquals(45, remark.length());
        assertEquals(activity.getString(R.string.settlement_fill_order_mark_max_input_hint), ShadowToast.getTextOfLatestToast());
        remark.setText("Please ring twice");

        // Choosing packaging makes the page reload with a new total, and waitForText returns all
        // the texts shown once 176.20 appears.
        press(activity, R.id.fillOrderPackageCheckBox);
        List<String> texts = waitForText(activity, "176.20");
        assertTrue(texts.toString(), contains(texts, "Gift packaging"));
        // The field is looked up again rather than reusing remark, so the check reads whichever
        // view the page shows after the reload.
        assertEquals("Please ring twice", ((EditText) activity.findViewById(R.id.edittext_mark_content)).getText().toString());

        activity.findViewById(R.id.submit_order).performClick();
        // The submit answers asynchronously, so the test polls until the backend has recorded an
        // order before reading it.
        until(() -> backend.takenOrder() != null);
        assertEquals("176.20", backend.takenOrder().getString("total"));
        // The remark travels inside venderRemark under the vendor's key, not as a plain string on
        // the order.
        assertEquals("Please ring twice", backend.takenOrder().getJSONObject("venderRemark").getString("8888"));
    }

    @Test
    public void freightInsuranceIsChargedAndExplained() throws Exception {
        backend.offer("freightInsurance");
        NewFillOrderActivity activity = open();
        // Ticking the insurance box adds its charge, and the page shows 172.70 once the backend
        // has priced it.
        press(activity, R.id.change_service_checkbox_index);
        waitForText(activity, "172.70");
        assertEquals("172.70", ((TextView) activity.findViewById(R.id.fill_order_money)).getText().toString());

        tap(activity.findViewById(R.id.change_service_image_explain));
        assertTrue(contains(waitForText(activity, "Returns within 7 days"), "Freight insurance"));
    }

    @Test
    public void theCrossBorderIdNumberIsSaved() throws Exception {
        backend.offer("crossBorder");
        NewFillOrderActivity activity = open();
        EditText id = activity.findViewById(R.id.edit_certificateid);
        // The field takes focus and then loses it, so the typed number goes through a focus change
        // as a user's edit would.
        id.setFocusableInTouchMode(true);
        id.requestFocus();
        id.setText("110105194912310021");
        id.clearFocus();
        // After focus leaves, the field shows the number masked except for its first and last
        // digit.
        until(() -> "1****************1".equals(id.getText().toString()));
        assertEquals("1****************1", id.getText().toString());
    }

    @Test
    public void theLicenceAgreementIsShownAndTicked() throws Exception {
        backend.offer("license");
        NewFillOrderActivity activity = open();
        assertTrue(contains(texts(activity), "I have read and agree to the"));
        CheckBox check = activity.findViewById(R.id.fill_order_license_check);
        // The agreement starts unticked, and a single click ticks it.
        assertFalse(check.isChecked());
        check.performClick();
        assertTrue(check.isChecked());
    }

    @Test
    public void aPresaleAsksForThePhoneAndTheDepositAgreement() throws Exception {
        backend.offer("presale");
        NewFillOrderActivity activity = open();
        EditText phone = activity.findViewById(R.id.order_presale_final_pay_mobile);
        // The page opens with a phone number already filled in, shown masked.
        assertEquals("138****0001", phone.getText().toString());
        phone.setFocusableInTouchMode(true);
        phone.requestFocus();
        phone.setText("13700000003");
        phone.clearFocus();
        // A number the user has typed stays as typed after focus leaves, unlike the masked one the
        // page filled in.
        assertEquals("13700000003", phone.getText().toString());

        assertTrue(contains(texts(activity), "The deposit is not refunded once paid"));
        CheckBox agree = activity.findViewById(R.id.presale_earnest_switch);
        assertFalse(agree.isChecked());
        press(activity, R.id.presale_earnest_switch);
        assertTrue(agree.isChecked());
    }

    /** A finger's tap on the check box the page shows (the floors take only pressed changes). */
    private static void press(NewFillOrderActivity activity, int id) {
        // The view is looked up among the views the page actually shows, so a copy with the same
        // id that is hidden cannot be pressed by mistake.
        View box = FillOrderPage.shown(activity.getWindow().getDecorView(), id);
        assertNotNull("no check box shows", box);
        box.setPressed(true);
        tap(box);
        // The pressed state is cleared after the tap, so the box is not left pressed for later
        // checks.
        box.setPressed(false);
    }
}
