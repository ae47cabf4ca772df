/*
 * Drives the fill-order page through its discount floors and the pages they open, checking the
 * total the page reloads after each step. Each test opens the page against the backend field
 * inherited from PageTest, changing that backend's state first where a case needs it. It then taps
 * views and waits on the main looper through FillOrderPage's helpers before asserting. The coupon
 * page is reached as the dialog fragment tagged coupon, while the bean page and the rule sheets
 * are found as whichever shown dialog is on top. The helpers at the end locate those dialogs and
 * the list row, or floor, that holds a given text.
 */
package com.jd.lib.settlement.virtualpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jd.lib.settlement.FillOrderPage.cartIntent;
import static com.jd.lib.settlement.FillOrderPage.clickText;
import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.hostPage;
import static com.jd.lib.settlement.FillOrderPage.tap;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.FillOrderPage.waitForTotal;
import static com.jd.lib.settlement.FillOrderPage.withText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.ui.JDDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The fill-order page's coupons, JD beans and balance. The order (171.20) offers a
 * 20.00 coupon on the self-run store's items, 5.00 on the tea shop's, 30.00 from 300 (unusable),
 * a 10.00 Jing coupon that can't be combined and needs a payment password, 2350 beans of which
 * the order allows 2300 (100 a yuan), and a balance of 30.00.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DiscountsTest extends PageTest {

    @Test
    public void aCouponUsedOnTheCouponPageLowersTheReloadedTotal() throws Exception {
        NewFillOrderActivity activity = FillOrderPage.open();
        openCoupons(activity);
        useCoupon(activity, "Self-run store coupon", "20.00");
        couponDialog(activity).findViewById(R.id.btn_comfirm).performClick();

        // 171.20 less the 20.00 coupon gives 151.20, and the page also shows the saving as text.
        assertTotal(activity, "151.20");
        assertTrue(texts(activity).toString(), contains(texts(activity), "已优惠20.00元"));
    }

    @Test
    public void theBestCouponsTheRulesAndTheCoveredItemsThenCloseKeepsTheCouponsInUse() throws Exception {
        NewFillOrderActivity activity = FillOrderPage.open();
        openCoupons(activity);
        // The 25.00 saving is the 20.00 and 5.00 store coupons together.
        couponDialog(activity).findViewById(R.id.coupon_best_tips_use_best).performClick();
        waitForText(activity, "Coupons in use save 25.00");

        couponDialog(activity).findViewById(R.id.settlement_common_use_description).performClick();
        assertTrue(contains(waitForText(activity, "Coupons that can't be combined are used alone."), "Combining"));
        // Each rule sheet opens as its own dialog, so it is dismissed before the coupon page's
        // views are used again.
        dialog().dismiss();

        // Switches to the unusable list and idles so its rows are bound before the covered-items
        // link is tapped.
        couponDialog(activity).findViewById(R.id.select_coupon_no_canuse).performClick();
        FillOrderPage.idle();
        tap(couponDialog(activity).findViewById(R.id.coupon_below_message_show_product_list));
        assertTrue(contains(waitForText(activity, "Lunch box"), "Tea cup"));
        dialog().dismiss();

        // Closing without confirming still keeps the coupons in use: 171.20 less 25.00 is 146.20.
        couponDialog(activity).findViewById(R.id.settlement_common_close_button_layout).performClick();
        assertTotal(activity, "146.20");
    }

    @Test
    public void addItemsForACouponOpensTheHostListAndItsReturnReloadsThePage() throws Exception {
        hostPage("convergeList");
        NewFillOrderActivity activity = FillOrderPage.open();
        openCoupons(activity);
        useCoupon(activity, "Tea shop coupon", "5.00");
        couponDialog(activity).findViewById(R.id.select_coupon_no_canuse).performClick();
        FillOrderPage.idle();
        tap(couponDialog(activity).findViewById(R.id.tv_can_add_item));

        // getNextStartedActivity consumes the started intent, and handing it back with RESULT_OK
        // plays the host list returning. C3 is the batch ID of the coupon whose add-items link was
        // tapped.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("host://convergeList", list.getDataString());
        assertEquals("C3", list.getStringExtra("CouponbatchID"));
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, new Intent());
        // After the return, the coupon page closes and the fill-order page reloads; 166.20 is
        // 171.20 less the 5.00 tea shop coupon, which is still in use.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("coupon") == null);
        assertTotal(activity, "166.20");
    }

    @Test
    public void aCouponThatCantBeCombinedIsRefusedBesideAnotherInUse() throws Exception {
        NewFillOrderActivity activity = FillOrderPage.open();
        openCoupons(activity);
        useCoupon(activity, "Tea shop coupon", "5.00");
        clickText(couponDialog(activity), "Jing coupon");
        // The toast arrives asynchronously, so the test polls for it; the 166.20 total below
        // confirms the Jing coupon stayed unused.
        until(() -> "This coupon can't be combined with the coupons in use".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("This coupon can't be combined with the coupons in use", ShadowToast.getTextOfLatestToast());
        couponDialog(activity).findViewById(R.id.btn_comfirm).performClick();

        assertTotal(activity, "166.20");
    }

    @Test
    public void aCouponThatNeedsAPaymentPasswordOpensTheSecurityPageFirst() throws Exception {
        // Makes the backend report no payment password, so tapping the Jing coupon asks for one.
        backend.discounts().setPaymentPassword(false);
        hostPage("https", "security.example.com");
        // The page is built through an ActivityController rather than FillOrderPage.open so the
        // test can pause and resume it later; it then waits for the first total.
        ActivityController<NewFillOrderActivity> page = Robolectric.buildActivity(NewFillOrderActivity.class, cartIntent()).setup();
        NewFillOrderActivity activity = page.get();
        waitForText(activity, "171.20");
        openCoupons(activity);
        clickText(couponDialog(activity), "Jing coupon");
        waitForText(activity, "Open a payment password to use this");
        ((JDDialog) dialog()).posButton.performClick();

        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The dialog's positive button leads to the security page, resolved from the scheme and
        // host registered above.
        assertEquals("https://security.example.com/payment-password", shadowOf(activity).getNextStartedActivity().getDataString());
        backend.discounts().setPaymentPassword(true);
        // With the password now set in the backend, the test relies on pause and resume to refresh
        // the coupon list, then waits for the notice to go. 171.20 less 10.00 gives 161.20.
        page.pause().resume();
        until(() -> !contains(texts(activity), "needs a payment password"));
        useCoupon(activity, "Jing coupon", "10.00");
        couponDialog(activity).findViewById(R.id.btn_comfirm).performClick();

        assertTotal(activity, "161.20");
    }

    @Test
    public void beansChosenOnTheBeanPageLowerTheTotalByTheirWorthUpToWhatTheOrderAllows() throws Exception {
        // Picks the backend's newStyle offer before the page loads.
        backend.offer("newStyle");
        NewFillOrderActivity activity = FillOrderPage.open();
        // the beans switched on use all the order allows; their link leads to the bean page
        tap(floor(activity, "2350 beans").findViewById(R.id.checkbox_fill_order_virtual_index));
        // 2300 beans at 100 a yuan take 23.00 off 171.20, giving 148.20.
        assertTotal(activity, "148.20");
        assertTrue(clickText(floor(activity, "2350 beans"), "修改"));
        // The bean page opens as the top dialog and fills its list asynchronously; layOut then
        // lets the rows lay out before their texts are read.
        until(() -> dialog() != null && ((RecyclerView) dialogRoot().findViewById(R.id.jd_bean_recycler_view)).getAdapter().getItemCount() > 0);
        layOut();
        assertTrue(texts(dialogRoot()).toString(), contains(texts(dialogRoot()), "Use 2300 beans, save 23.00"));
        // 2350 beans are held, but the offer stops at what the order allows.
        assertFalse(contains(texts(dialogRoot()), "Use 2350"));
        // Keeps the bean page's root, because dialog() returns the rule sheet while that sheet is
        // open.
        View beans = dialogRoot();
        beans.findViewById(R.id.settlement_common_use_description).performClick();
        assertTrue(contains(waitForText(activity, "100 beans take 1.00 off"), "Worth"));
        dialog().dismiss();
        FillOrderPage.idle();
        // 1000 beans replace the 2300, so the total becomes 171.20 less 10.00, which is 161.20.
        clickText(beans, "Use 1000 beans");
        FillOrderPage.idle();
        beans.findViewById(R.id.btn_comfirm).performClick();

        assertTotal(activity, "161.20");
    }

    @Test
    public void aUserWithoutARealNameHoldingManyBeansIsAskedForOne() throws Exception {
        // With no verified real name, the page shows the real-name notice as soon as it loads.
        backend.discounts().setRealNamed(false);
        NewFillOrderActivity activity = FillOrderPage.open();
        assertTrue(contains(waitForText(activity, "Verify your real name"), "Verify your real name to use your beans"));
    }

    @Test
    public void theBalanceSwitchUsesOrDropsTheBalance() throws Exception {
        NewFillOrderActivity activity = FillOrderPage.open();
        // Switching on the 30.00 balance gives 141.20; the checkbox is looked up again after the
        // reload, since the rows may have been rebound.
        CheckBox balance = floor(activity, "Balance 30.00").findViewById(R.id.checkbox_fill_order_virtual_index);
        balance.performClick();
        assertTotal(activity, "141.20");
        balance = floor(activity, "Balance 30.00").findViewById(R.id.checkbox_fill_order_virtual_index);
        assertTrue(balance.isChecked());

        // Switching the balance off restores the full 171.20.
        balance.performClick();
        assertTotal(activity, "171.20");
    }

    private static void openCoupons(NewFillOrderActivity activity) throws InterruptedException {
        // Opens the coupon page from its floor label and waits for its list to show.
        clickText(activity.getWindow().getDecorView(), "优惠券");
        waitForText(activity, "Tea shop coupon");
    }

    /** Clicks the coupon on the coupon page and waits until the page shows what the coupons in use save. */
    private static void useCoupon(NewFillOrderActivity activity, String coupon, String saved) throws InterruptedException {
        clickText(couponDialog(activity), coupon);
        waitForText(activity, "Coupons in use save " + saved);
    }

    private static void assertTotal(NewFillOrderActivity activity, String total) throws InterruptedException {
        assertEquals(total, waitForTotal(activity, total));
    }

    private static View couponDialog(NewFillOrderActivity activity) {
        // Requires the coupon page to be open: it is the dialog fragment tagged coupon, and its
        // dialog window's decor view is the root searched for texts and ids.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("coupon"))
                .getDialog().getWindow().getDecorView();
    }

    /** Lets the next frame lay out what changed. */
    private static void layOut() {
        // Runs the main looper's tasks that fall due within 50 ms of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The dialog on top. */
    private static Dialog dialog() {
        Dialog top = null;
        // Keeps the last dialog in ShadowDialog's list that is still showing, and returns null
        // when none is.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                top = dialog;
            }
        }
        return top;
    }

    private static View dialogRoot() {
        return dialog().getWindow().getDecorView();
    }

    /** The floor (the page list's row) that shows the text. */
    private static View floor(NewFillOrderActivity activity, String part) {
        View view = withText(activity.getWindow().getDecorView(), part);
        // Climbs from the text's view until its parent is the RecyclerView, so the text must sit
        // inside one of the page list's rows.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
