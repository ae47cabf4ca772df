/*
 * Drives the discount pages that open as content fragments inside ConfigurableDialogFragment
 * sheets on the fill-order page. These are the card list for the gift-card and receive-code
 * floors, the bind page opened over it, and the red packet page. Each test opens the fill-order
 * page and taps a floor row to open its sheet. The helpers then wait until the sheet's fragment
 * and first bound row exist, before the test works the views and checks the total the page
 * reloads. Row 0 of the card list is a tips row, so cards start at adapter position 1. Backend
 * state, such as the payment-password flag, is set before the step that reads it.
 */
package com.jd.lib.settlement.virtualpay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jd.lib.settlement.FillOrderPage.cartIntent;
import static com.jd.lib.settlement.FillOrderPage.clickText;
import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.hostPage;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.tap;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.FillOrderPage.waitForTotal;
import static com.jd.lib.settlement.FillOrderPage.withText;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.virtualpay.adapter.GiftCardAdapter;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The gift-card and receive-code floors open the card page (getGiftCardByPage); a card used
 * there (useOrCancelLiPinKaByPage) and confirmed lowers the reloaded total, after the coupons in
 * use; a card that needs a payment password is used once the host's security page answers
 * that one was opened. A code bound on the bind page opened from the card page (bindJDCard)
 * shows in the list; a wrong or empty code is refused. The second page of cards loads when the list reaches its end. The red packet
 * floor's detail opens the red packet page with the order's packets (getRedPacketList) and their
 * rules (getRuleText 9); the floor's switch uses them, and the reloaded total is lowered by their
 * balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DiscountPagesTest extends PageTest {

    @Test
    public void aCardUsedAndConfirmedLowersTheTotal() throws Exception {
        NewFillOrderActivity activity = open();
        // openCards returns only once row 1 is bound, so the lookups below cannot run ahead of the
        // list.
        JDCardFragment page = openCards(activity, R.string.settlement_fill_order_jdcard_name);
        GiftCardAdapter cards = (GiftCardAdapter) page.mRecyclerView.getAdapter();
        assertEquals("E1001", cards.getItem(1).Id);
        // The unusable tab counts one card.
        assertTrue(((TextView) page.getView().findViewById(R.id.select_coupon_no_canuse_btn)).getText().toString().endsWith("(1)"));

        // Selection is asynchronous, so the checkbox is polled before confirming.
        page.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> checkBox(page, 1).isChecked());
        assertTrue(checkBox(page, 1).isChecked());
        page.mConfirmButton.performClick();

        // 171.20 less the 50.00 on the card.
        assertEquals("121.20", waitForTotal(activity, "121.20"));
        // The floor then reports one card in use.
        assertTrue(texts(activity).toString(), texts(activity).contains("1 in use"));
    }

    @Test
    public void theCouponComesOffBeforeTheCardsThatPayTheRest() throws Exception {
        // the tea shop's items: 65.90
        NewFillOrderActivity activity = open(cartIntent(new CartSkuSummary("200001", 1), new CartSkuSummary("200002", 1)));
        // The coupon is used first through the coupon sheet's content fragment; 65.90 less 5.00 is
        // 60.90.
        clickText(activity.getWindow().getDecorView(), "优惠券");
        waitForText(activity, "Tea shop coupon");
        View coupons = content(activity, "coupon").getView();
        clickText(coupons, "Tea shop coupon");
        waitForText(activity, "Coupons in use save 5.00");
        tap(coupons.findViewById(R.id.btn_comfirm));
        assertEquals("60.90", waitForTotal(activity, "60.90"));

        JDCardFragment page = openCards(activity, R.string.settlement_fill_order_jdcard_name);
        // Taps rows 1 and 2 one at a time, waiting for each checkbox before the next tap; card
        // copies the loop index because the lambda needs an effectively final value.
        for (int position = 1; position <= 2; position++) {
            tap(page.mRecyclerView.findViewHolderForAdapterPosition(position).itemView);
            int card = position;
            until(() -> checkBox(page, card).isChecked());
        }
        page.mConfirmButton.performClick();
        // The cards (50.00 and 20.00) pay the 60.90 the coupon leaves.
        assertEquals("0.00", waitForTotal(activity, "0.00"));
        // The coupon's 5.00 saving still shows after the cards are applied.
        assertTrue(texts(activity).toString(), contains(texts(activity), "已优惠5.00元"));
    }

    @Test
    public void aCardThatNeedsAPaymentPasswordIsUsedOnceTheSecurityPageOpensOne() throws Exception {
        // The backend first reports no payment password, so tapping card 2 raises the dialog whose
        // positive button opens the security page.
        backend.discounts().setPaymentPassword(false);
        hostPage("https", "security.example.com");
        NewFillOrderActivity activity = open();
        JDCardFragment page = openCards(activity, R.string.settlement_fill_order_jdcard_name);
        tap(page.mRecyclerView.findViewHolderForAdapterPosition(2).itemView);
        waitForText(activity, "Open a payment password to use this");
        ((JDDialog) ShadowDialog.getLatestDialog()).posButton.performClick();

        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent security = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://security.example.com/payment-password", security.getDataString());
        backend.discounts().setPaymentPassword(true);
        // Once the backend flag is set, the security page returns RESULT_OK with a result extra of
        // 3.
        shadowOf(activity).receiveResult(security, Activity.RESULT_OK, new Intent().putExtra("result", 3));
        // Waits until HttpGroup reports no requests in flight, so any request started by the
        // return finishes before card 2 is tapped again.
        until(() -> HttpGroup.inFlight() == 0);
        tap(page.mRecyclerView.findViewHolderForAdapterPosition(2).itemView);
        until(() -> checkBox(page, 2).isChecked());
        assertTrue(checkBox(page, 2).isChecked());
        // The second tap selects the card without raising the password dialog again.
        assertFalse(contains(texts(activity), "Open a payment password to use this"));
    }

    @Test
    public void aReceiveCodeUsedLowersTheTotal() throws Exception {
        NewFillOrderActivity activity = open();
        // The receive-code floor opens the same card fragment; its first card, C2001, takes 10.00
        // off 171.20.
        JDCardFragment page = openCards(activity, R.string.settlement_fill_order_consignment_name);
        assertEquals("C2001", ((GiftCardAdapter) page.mRecyclerView.getAdapter()).getItem(1).Id);
        page.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> checkBox(page, 1).isChecked());
        page.mConfirmButton.performClick();
        assertEquals("161.20", waitForTotal(activity, "161.20"));
    }

    @Test
    public void aBoundCardShowsInTheListAndWrongOrEmptyCodesAreRefused() throws Exception {
        NewFillOrderActivity activity = open();
        JDCardFragment page = openCards(activity, R.string.settlement_fill_order_jdcard_name);
        // The description link opens the bind page as the sheet tagged jd_card_bind.
        page.mDescTextView.performClick();
        JDCardBindFragment bind = (JDCardBindFragment) content(activity, "jd_card_bind");
        EditText code = bind.getView().findViewById(R.id.app_jdcard_bind_edit);
        View button = bind.getView().findViewById(R.id.app_jdcard_bind_button);

        // An empty code is refused with the notice toast.
        button.performClick();
        assertEquals(activity.getString(R.string.settlement_jdcard_bind_notice), ShadowToast.getTextOfLatestToast());

        // A wrong code shows the message tips view.
        code.setText("ABCDEFGHJKLMNPQZ");
        button.performClick();
        until(() -> bind.jdCardBindMessageTips.isShown());
        assertEquals("No card has this code", bind.jdCardBindMessageTips.getText().toString());

        // The accepted code is typed with spaces, and binding succeeds with them.
        code.setText("ABCD EFGH JKLM NPQR");
        button.performClick();
        // The list reloads from its first page, the bound card on top.
        until(() -> page.mRecyclerView.getAdapter() != null && "E1099".equals(((GiftCardAdapter) page.mRecyclerView.getAdapter()).getItem(1).Id));
        assertEquals("E1099", ((GiftCardAdapter) page.mRecyclerView.getAdapter()).getItem(1).Id);
        // After binding, the bind fragment is removed.
        assertFalse(bind.isAdded());
    }

    @Test
    public void theSecondPageOfCardsLoadsAtTheEndOfTheList() throws Exception {
        NewFillOrderActivity activity = open();
        JDCardFragment page = openCards(activity, R.string.settlement_fill_order_jdcard_name);
        GiftCardAdapter cards = (GiftCardAdapter) page.mRecyclerView.getAdapter();
        // The tips row, then 100 of the 103 usable cards.
        assertEquals(101, cards.getData().size());
        // Scrolling to the last row makes the list load its next page; 101 rows plus the 3
        // remaining cards make 104.
        page.mRecyclerView.scrollToPosition(cards.getItemCount() - 1);
        until(() -> cards.getData().size() == 104);
        // Index 103 is the last card of the second page.
        GiftCardInfo last = cards.getItem(103);
        assertEquals("5101", last.Id);
    }

    @Test
    public void thePageShowsThePacketsAndRulesAndTheFloorUsesThem() throws Exception {
        NewFillOrderActivity activity = open();
        // The red packet floor's detail label opens the packet sheet, which lists both packets.
        assertTrue(clickText(activity.getWindow().getDecorView(), "详情"));
        List<String> texts = waitForText(activity, "Shop opening red packet");
        assertTrue(texts.toString(), contains(texts, "Spring red packet"));
        RedPacketFragment page = page(activity);
        page.getView().findViewById(R.id.settlement_common_use_description).performClick();
        texts = waitForText(activity, "Red packets take off up to their balance.");
        assertTrue(texts.toString(), contains(texts, "Red packets take off up to their balance."));
        // Confirming closes the sheet, after which its fragment is no longer added.
        page.getView().findViewById(R.id.btn_comfirm).performClick();
        until(() -> !page.isAdded());
        assertFalse(page.isAdded());

        // The floor's own switch applies the packets.
        CheckBox use = activity.findViewById(R.id.checkbox_fill_order_virtual_red_packet_index);
        use.performClick();
        // 171.20 less the 8.00 and 5.00 left in the two packets.
        assertEquals("158.20", waitForTotal(activity, "158.20"));
        assertTrue(((CheckBox) activity.findViewById(R.id.checkbox_fill_order_virtual_red_packet_index)).isChecked());
    }

    private static JDCardFragment openCards(NewFillOrderActivity activity, int floorName) throws InterruptedException {
        String name = activity.getString(floorName);
        // The floor is tapped through the label's parent view, after which the sheet appears under
        // the tag jd_card.
        tap((View) withText(activity.getWindow().getDecorView(), name).getParent());
        JDCardFragment page = (JDCardFragment) content(activity, "jd_card");
        // Waits until the adapter exists and row 1, the first card, is bound.
        until(() -> page.mRecyclerView.getAdapter() != null && page.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        return page;
    }

    private static Fragment content(NewFillOrderActivity activity, String tag) throws InterruptedException {
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // The tagged fragment is the dialog sheet, and the page itself is its content fragment.
        return ((ConfigurableDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getContentFragment();
    }

    private static CheckBox checkBox(JDCardFragment page, int position) {
        // Requires the row at that position to be laid out, since findViewHolderForAdapterPosition
        // gives no holder for rows that are not.
        return page.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.jdcard_select_checkbox);
    }

    private static RedPacketFragment page(NewFillOrderActivity activity) {
        // Scans the activity's fragments for the sheet whose content is the red packet page, and
        // returns null if no such sheet is there.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfigurableDialogFragment
                    && ((ConfigurableDialogFragment) fragment).getContentFragment() instanceof RedPacketFragment) {
                return (RedPacketFragment) ((ConfigurableDialogFragment) fragment).getContentFragment();
            }
        }
        return null;
    }
}
