/*
 * Opens the older coupon, card and bind activities directly with Robolectric, passing the extras
 * the host would pass, and checks their result codes and extras. The coupon and card tests then
 * open a fresh fill-order page to read its total, which reflects what the backend recorded when
 * the coupon or card was used. The coupon page's intent carries the order taken from a live
 * fill-order page by reflection, while the card page is given a new order with an empty card-type
 * list.
 */
package com.jd.lib.settlement.virtualpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jd.lib.settlement.FillOrderPage.cartIntent;
import static com.jd.lib.settlement.FillOrderPage.clickText;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.FillOrderPage.withText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.virtualpay.adapter.GiftCardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * From the host: the older coupon page (EditYouHuiLipinActivity), opened with the
 * fill-order page's order, uses a coupon through the backend and returns the order as result 5,
 * and the order then totals less; a coupon list that fails to load shows the blank page, whose
 * retry loads it. The older card page (EditJDCardActivity) loads every card of its kind,
 * uses one through the backend and returns the order as result 6, and the order then totals less;
 * the bind page (JDCardBindActivity) returns a bound card as result 200 and shows the message of a
 * wrong code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OlderCardPagesTest extends PageTest {

    @Test
    public void theCouponPageUsesACouponAndReturnsTheOrder() throws Exception {
        EditYouHuiLipinActivity page = openCouponPage();
        waitForText(page, "Self-run store coupon");
        assertTrue(clickText(page.getWindow().getDecorView(), "Self-run store coupon"));
        waitForText(page, "Coupons in use save 20.00");

        // Confirming ends the page with result 5 and the order as a serializable extra, whose
        // first coupon is the one tapped.
        page.findViewById(R.id.btn_comfirm).performClick();
        assertEquals(5, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertTrue(result.getBooleanExtra("isConfirm", false));
        NewCurrentOrder order = (NewCurrentOrder) result.getSerializableExtra("ExtraNewCurrentOrder");
        assertEquals("C1", order.getCouponInfo().get(0).getId());
        assertTrue(order.getCouponInfo().get(0).getSelected());

        // A fresh fill-order page loads from the backend: 171.20 less the 20.00 coupon.
        TextView money = open().findViewById(R.id.fill_order_money);
        assertEquals("151.20", money.getText().toString());
    }

    @Test
    public void theCouponPageThatFailsToLoadShowsTheBlankPageWhoseRetryLoadsTheCoupons() throws Exception {
        // Only the next getCashCouponsNew call fails, so the retry below succeeds.
        backend.failNext("getCashCouponsNew");
        EditYouHuiLipinActivity page = openCouponPage();
        // Waits for either outcome, the list or the retry button, so the assertion that follows
        // can tell them apart.
        until(() -> withText(page.getWindow().getDecorView(), "Tea shop coupon") != null
                || page.findViewById(R.id.fill_order_update_button) != null);
        assertEquals(null, withText(page.getWindow().getDecorView(), "Tea shop coupon"));

        page.findViewById(R.id.fill_order_update_button).performClick();
        waitForText(page, "Tea shop coupon");
        assertTrue(withText(page.getWindow().getDecorView(), "Tea shop coupon") != null);
    }

    /** The host opens the coupon page with its order, as the fill-order page holds it. */
    private static EditYouHuiLipinActivity openCouponPage() throws InterruptedException {
        // A loaded fill-order page supplies the order and the cart extra the host would pass.
        NewFillOrderActivity host = open();
        Intent intent = new Intent(host, EditYouHuiLipinActivity.class);
        intent.putExtra("virtual_type", 2);
        // The host's currentOrder field is read reflectively.
        intent.putExtra("ExtraNewCurrentOrder", (NewCurrentOrder) ReflectionHelpers.getField(host, "currentOrder"));
        intent.putExtra("selectedCartResponseInfo", (Parcelable) host.getIntent().getParcelableExtra("selectedCartResponseInfo"));
        return Robolectric.buildActivity(EditYouHuiLipinActivity.class, intent).setup().get();
    }

    @Test
    public void theCardPageUsesACardAndReturnsTheOrder() throws Exception {
        NewCurrentOrder order = new NewCurrentOrder();
        // The order starts with an empty card-type list.
        order.setLiPinKaType(new ArrayList<String>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditJDCardActivity.class);
        intent.putExtra("virtual_type", 1);
        intent.putExtra("giftType", 0);
        intent.putExtra("ExtraNewCurrentOrder", order);
        // The cart extra comes from cartIntent alone, with no fill-order page opened.
        intent.putExtra("selectedCartResponseInfo", (Parcelable) cartIntent().getParcelableExtra("selectedCartResponseInfo"));
        EditJDCardActivity page = Robolectric.buildActivity(EditJDCardActivity.class, intent).setup().get();
        TextView unusable = page.findViewById(R.id.select_coupon_no_canuse_btn);
        // Row 0 is the tips row, so the first card sits at position 1; the wait also covers the
        // unusable tab's count of one.
        until(() -> unusable.getText().toString().endsWith("(1)") && page.couponList.findViewHolderForAdapterPosition(1) != null);
        assertTrue(unusable.getText().toString(), unusable.getText().toString().endsWith("(1)"));
        assertEquals("E1001", ((GiftCardAdapter) page.couponList.getAdapter()).getItem(1).Id);

        page.couponList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // selectedCount updates asynchronously after the tap, hence the wait.
        until(() -> page.selectedCount == 1);
        assertEquals(1, page.selectedCount);
        page.confirmButton.performClick();
        // Result 6 carries back the giftType passed in, which is 0.
        assertEquals(6, shadowOf(page).getResultCode());
        assertEquals(0, shadowOf(page).getResultIntent().getIntExtra("giftType", -1));

        NewFillOrderActivity host = open();
        TextView money = host.findViewById(R.id.fill_order_money);
        // 171.20 less the 50.00 on card E1001 gives 121.20.
        assertEquals("121.20", money.getText().toString());
    }

    @Test
    public void theBindPageReturnsABoundCardAndShowsTheMessageOfAWrongCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JDCardBindActivity.class);
        intent.putExtra("giftType", 0);
        JDCardBindActivity page = Robolectric.buildActivity(JDCardBindActivity.class, intent).setup().get();
        EditText code = page.findViewById(R.id.app_jdcard_bind_edit);
        TextView message = page.findViewById(R.id.jdcard_bind_message_tips);

        // A refused code leaves the page open and shows the message.
        code.setText("ABCD EFGH JKLM NPQZ");
        page.findViewById(R.id.app_jdcard_bind_button).performClick();
        until(() -> message.getText().length() > 0);
        assertEquals("No card has this code", message.getText().toString());

        // This code differs from the refused one in its last character and has no spaces; success
        // finishes the page with result 200 and the bound card's id.
        code.setText("ABCDEFGHJKLMNPQR");
        page.findViewById(R.id.app_jdcard_bind_button).performClick();
        until(page::isFinishing);
        assertEquals(200, shadowOf(page).getResultCode());
        assertEquals("E1099", shadowOf(page).getResultIntent().getStringExtra("id"));
    }
}
