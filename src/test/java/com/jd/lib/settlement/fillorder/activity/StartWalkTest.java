/*
 * Tests that walks the fill-order page by real touches on a small phone screen with native
 * drawing. It first scrolls the floors list down half a screen at a time and checks every shown
 * control at each step. Then it returns to the top and touches the address floor, the payment
 * choice, three floors found by id and three found by their text, closing each dialog it opens.
 * touch sends a down and up event at a view's centre through the root view and asserts a view took
 * the down. dialog waits for the newest dialog and checks its controls, while scrolledTo and
 * scrolledOn move the list down until a text appears or it stops moving.
 */
package com.jd.lib.settlement.fillorder.activity;

import static com.jd.lib.settlement.FillOrderPage.hostPage;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.shown;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.FillOrderPage.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * On a phone of 360 by 740 dp, drawn as a phone draws, a user walks from the fill-order page
 * into each floor's dialog by touch. Every control on the way (a view that takes clicks, a
 * choice, an input) has a size and lies inside the screen, and a touch at its middle reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest extends PageTest {

    @Test
    public void eachControlWithinThreeTouchesOfTheStartShowsAndTakesATouch() throws Exception {
        // The address floor opens this host page, and the started intent is compared with it
        // below.
        hostPage("editOrderAddressList");
        NewFillOrderActivity page = open();
        View root = page.getWindow().getDecorView();
        RecyclerView floors = page.findViewById(R.id.new_fill_order_recyclerView);
        // Controls are checked before the first scroll and after every scroll that moved the list,
        // and the loop ends at the bottom.
        do {
            assertControlsShow(root);
        } while (scrolledOn(floors));
        // The list is put back at the top, and the looper is run so the new layout is in place
        // before the first touch.
        floors.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        touch(shown(root, R.id.layout_receiver_info));
        assertEquals("host://editOrderAddressList", shadowOf(page).getNextStartedActivity().getDataString());

        touch(withText(root, "在线支付"));
        View pay = dialog();
        touch(withText(pay, "货到付款"));
        touch(shown(pay, R.id.btn_comfirm));
        // The payment floor must show the new choice once the dialog is confirmed.
        waitForText(page, "货到付款");

        // Each of these floors opens a dialog, and that dialog must be closed through its close
        // button before the next floor is touched.
        for (int floor : new int[] {R.id.shipFloorView, R.id.layout_invoice_info, R.id.list_products_more_than_one}) {
            touch(shown(root, floor));
            touch(shown(dialog(), R.id.settlement_common_close_button_layout));
        }
        // scrolledTo only scrolls down, so these labels must be listed in the order they appear
        // from top to bottom; a label above the current position would not be found.
        for (String floor : new String[] {"优惠券", "礼品卡", "详情"}) {
            touch(scrolledTo(floors, floor));
            touch(shown(dialog(), R.id.settlement_common_close_button_layout));
        }
    }

    /** The dialog the last touch opened, its controls checked. */
    private static View dialog() throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The clock is run a second ahead, so work the dialog posts with a delay has run before
        // sizes are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertControlsShow(root);
        return root;
    }

    /** The floor text, the list scrolled down until it shows it. */
    private static View scrolledTo(RecyclerView list, String text) {
        View found = withText(list, text);
        // The search ends with null once the list no longer moves and the text has not appeared.
        while (found == null && scrolledOn(list)) {
            found = withText(list, text);
        }
        return found;
    }

    private static boolean scrolledOn(RecyclerView list) {
        int before = list.computeVerticalScrollOffset();
        // The list scrolls down by half its height. A list of height 0 scrolls by 0, so this
        // returns false at once.
        list.scrollBy(0, list.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idle();
        return list.computeVerticalScrollOffset() != before;
    }

    /** Fails on each shown control of 0 px, or that lies outside the window where no list scrolls it in. */
    private static void assertControlsShow(View root) {
        List<String> faults = new ArrayList<>();
        collectFaults(root, faults);
        // Every fault is gathered first, so one failure names all the controls that are wrong.
        assertTrue(faults.toString(), faults.isEmpty());
    }

    private static void collectFaults(View view, List<String> faults) {
        // A view that is not shown hides all of its subtree, so the search stops here.
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof CompoundButton || view instanceof EditText) {
            String name = view instanceof TextView ? "'" + ((TextView) view).getText() + "'" : view.toString();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View window = view.getRootView();
            // inside needs the whole box within the root view and some part of it visible. For
            // example, a 48 px button at y 700 in a 720 px tall window ends at 748 and counts as
            // outside.
            boolean inside = at[0] >= 0 && at[0] + view.getWidth() <= window.getWidth()
                    && at[1] >= 0 && at[1] + view.getHeight() <= window.getHeight() && view.getGlobalVisibleRect(new Rect());
            // A control of zero size fails even inside a list, since scrolling cannot give it a
            // size.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " has no size");
            } else if (!inside && !inList(view)) {
                faults.add(name + " is off the screen at " + at[0] + "," + at[1]);
            }
        }
        // The search goes on into a control's children, so controls nested inside a clickable row
        // are checked as well.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectFaults(((ViewGroup) view).getChildAt(i), faults);
        }
    }

    private static boolean inList(View view) {
        // The walk goes up through the parents until one is not a View, which ends it at the top
        // of the view tree.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof RecyclerView || parent instanceof AbsListView || parent instanceof ScrollView
                    || parent instanceof HorizontalScrollView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Brings the view on the screen, then touches the window at its middle, as a finger does, and
     * lets a second pass (the page's click guard); fails where the touch reaches no view that takes it.
     */
    private static void touch(View view) {
        assertNotNull(view);
        // With immediate true, scrolling ancestors jump to show the view before its position is
        // read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates; a view at 20,100 of 200 by 48 px is touched
        // at 120,124.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // The comparisons are strict, so a centre lying exactly on a window edge also fails.
        assertTrue(view + " is off the screen", x > 0 && y > 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        // Only the down event's result is asserted; the up event at the same point, 50 ms later,
        // completes the click.
        boolean taken = window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(view + " takes no touch", taken);
        // The clock moves on a second after every touch, so the next touch does not come right on
        // the heels of this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
