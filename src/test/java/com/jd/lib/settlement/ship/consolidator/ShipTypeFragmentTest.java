/*
 * Tests the ship page opened from the fill-order page's ship floor under Robolectric. Its static
 * helpers are reused by the consolidator test. openShipPage climbs from the view showing the
 * shipment to the ancestor that holds shipFloorView and taps it. It then waits until shipPage
 * finds the page, the content of the dialog fragment tagged "ship", with an enabled confirm
 * button. Tests change the choice through the radio group, the time pickers or results fed back to
 * the host activity, confirm, and read the texts. Two tests replace the default backend with one
 * whose cart JSON is edited first.
 */
package com.jd.lib.settlement.ship.consolidator;

import static com.jd.lib.settlement.FillOrderPage.clickText;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The ship floor opens the ship page with the vendor's shipments (shipmentTypes); a new
 * delivery day and time, car delivery once its terms are accepted, or a pickup site chosen on the
 * host page (109, handed on as 1100) with its dates (pickSiteDate), returns as 108 and the
 * reloaded order shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ShipTypeFragmentTest extends PageTest {

    /** Clicks the ship floor showing the shipment and waits for the ship page's shipments. */
    public static ShipTypeFragment openShipPage(NewFillOrderActivity activity, String shipment) throws InterruptedException {
        // withText finds the text view itself. Walking up its parents until shipFloorView is found
        // below the current view reaches the floor that owns it.
        View floor = FillOrderPage.withText(activity.getWindow().getDecorView(), shipment);
        while (floor.findViewById(R.id.shipFloorView) == null) {
            floor = (View) floor.getParent();
        }
        FillOrderPage.tap(floor.findViewById(R.id.shipFloorView));
        // An enabled confirm button marks the shipments as loaded, so no test taps before they
        // arrive.
        until(() -> shipPage(activity) != null && shipPage(activity).confirmButton.isEnabled());
        assertNotNull(shipPage(activity));
        return shipPage(activity);
    }

    /**
     * Opens the ship page from the floor showing floorShipment, picks the shipment by its id and
     * taps its row showing rowText; returns the page the row starts, for a result.
     */
    public static ShadowActivity.IntentForResult startFromShipPage(NewFillOrderActivity activity, String floorShipment,
                                                                   int shipmentId, String rowText) throws InterruptedException {
        ShipTypeFragment ship = openShipPage(activity, floorShipment);
        ((RadioGroup) ship.rootView.findViewById(R.id.shipItemButtonGroup)).check(shipmentId);
        assertTrue(clickText(ship.rootView, rowText));
        // Returns the next intent started for a result, so the row tap must be what started it.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    public static ShipTypeFragment shipPage(NewFillOrderActivity activity) {
        // Returns null while no fragment tagged "ship" is attached; the waits treat that as the
        // page being closed.
        ConfigurableDialogFragment dialog = (ConfigurableDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ship");
        return dialog == null ? null : (ShipTypeFragment) dialog.getContentFragment();
    }

    @Test
    public void aNewDeliveryDayTimeAndInstallDateStaySavedWhenThePageIsOpenedAgain() throws Exception {
        backend.stop();
        // The replacement cart adds a first hour, batch 5, 08:00-09:00 and not selectable, to the
        // second day under promise311. That day belongs to the first shipment under key 8888.
        backend = FillOrderPage.backendWith(cart -> cart.getJSONObject("shipmentTypes").getJSONArray("8888").getJSONObject(0)
                .getJSONObject("midSmallPromise").getJSONObject("promise311").getJSONArray("days").getJSONObject(1).getJSONArray("hours")
                .add(0, JSON.parseObject("{\"batchId\": 5, \"promiseTimeRange\": \"08:00-09:00\", \"isCanSelected\": false}")));
        NewFillOrderActivity activity = open();
        ShipTypeFragment ship = openShipPage(activity, "Express delivery");

        // Tapping the current promise text opens the day and time picker as the latest dialog.
        assertTrue(clickText(ship.rootView, "Tomorrow 09:00-15:00"));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Row 1 of the day list and row 1 of the slot list are chosen; the saved result is read
        // back as "Fri 18 Dec 15:00-21:00".
        clickRow(picker.findViewById(R.id.delivery_time_left_list), 1);
        clickRow(picker.findViewById(R.id.delivery_time_pick_list), 1);
        // Tapping the install date opens its own picker. Choosing row 1 there makes the reopened
        // page show "Mon 21 Dec".
        assertTrue(clickText(ship.rootView, "Sun 20 Dec"));
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.delivery_time_pick_list), 1);
        ship.confirmButton.performClick();
        List<String> texts = waitForText(activity, "Fri 18 Dec 15:00-21:00");
        assertTrue(texts.toString(), FillOrderPage.contains(texts, "Fri 18 Dec 15:00-21:00"));

        // The floor now shows the saved slot, so that text is used to find and reopen the page.
        ShipTypeFragment again = openShipPage(activity, "Fri 18 Dec 15:00-21:00");
        texts = FillOrderPage.texts(again.rootView);
        assertTrue(texts.toString(), texts.contains("Fri 18 Dec 15:00-21:00") && texts.contains("Mon 21 Dec"));
        again.confirmButton.performClick();
        // Waits for the page to close and for all requests to end, so the reload after confirming
        // is done before the floor is read.
        until(() -> shipPage(activity) == null && HttpGroup.inFlight() == 0);
        assertTrue(FillOrderPage.contains(FillOrderPage.texts(activity), "Fri 18 Dec 15:00-21:00"));
    }

    @Test
    public void anEveningSlotLoadedForItsDayIsSavedInTheOrder() throws Exception {
        NewFillOrderActivity activity = open();
        ShipTypeFragment ship = openShipPage(activity, "Express delivery");
        assertTrue(clickText(ship.rootView, "Tomorrow 09:00-15:00"));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Switching to the slot tab and then day row 1 loads that day's slots. The evening slot is
        // polled for before it is tapped.
        assertTrue(clickText(picker, "Time slots"));
        clickRow(picker.findViewById(R.id.delivery_time_left_list), 1);
        assertTrue(FillOrderPage.texts(picker).toString(), clickText(picker, "Evening"));
        until(() -> FillOrderPage.contains(FillOrderPage.texts(picker), "18:00-19:00"));
        assertTrue(FillOrderPage.texts(picker).toString(), clickText(picker, "18:00-19:00"));
        ship.confirmButton.performClick();

        List<String> texts = waitForText(activity, "Sun 20 Dec 18:00-19:00");
        assertTrue(texts.toString(), FillOrderPage.contains(texts, "Sun 20 Dec 18:00-19:00"));
    }

    @Test
    public void carDeliveryNeedsItsTermsAccepted() throws Exception {
        NewFillOrderActivity activity = open();
        ShipTypeFragment ship = openShipPage(activity, "Express delivery");
        ((RadioGroup) ship.rootView.findViewById(R.id.shipItemButtonGroup)).check(5);
        ship.confirmButton.performClick();
        assertEquals("Accept the car delivery terms", ShadowToast.getTextOfLatestToast());
        // The page stays attached after the refusal.
        assertFalse(ship.isDetached());

        ((CheckBox) ship.rootView.findViewById(R.id.shipProtocolAgreeCheckBox)).performClick();
        ship.confirmButton.performClick();
        waitForText(activity, "Car delivery");
        assertTrue(FillOrderPage.contains(FillOrderPage.texts(activity), "Car delivery"));
    }

    @Test
    public void aPickupSiteFromTheHostPageIsSavedWithItsDateAndOneWithoutDatesSaysWhy() throws Exception {
        FillOrderPage.hostPage("selfPickAddress");
        NewFillOrderActivity activity = open();

        ShadowActivity.IntentForResult started = startFromShipPage(activity, "Express delivery", 6, "Jianguo Road pickup site");
        ShipTypeFragment ship = shipPage(activity);
        assertEquals(109, started.requestCode);
        assertEquals(Uri.parse("host://selfPickAddress"), started.intent.getData());

        SelfUserAddress site = new SelfUserAddress();
        site.pickId = 503;
        site.pickName = "Wangjing pickup site";
        // The host's answer carries the site as a Parcelable under "UserAddressInfo". For site 503
        // the page says there is no pickup and shows no date.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("UserAddressInfo", (Parcelable) site));
        until(() -> FillOrderPage.contains(FillOrderPage.texts(ship.rootView), "No pickup at site 503"));
        assertFalse(FillOrderPage.texts(ship.rootView).toString(), FillOrderPage.contains(FillOrderPage.texts(ship.rootView), "Thu 17 Dec"));
        // Tapping the chosen site's name starts the host page again. The same object is reused
        // with site 502, for which "Fri 18 Dec" appears.
        assertTrue(clickText(ship.rootView, "Wangjing pickup site"));
        started = shadowOf(activity).getNextStartedActivityForResult();
        site.pickId = 502;
        site.pickName = "Sanlitun pickup site";
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("UserAddressInfo", (Parcelable) site));
        until(() -> FillOrderPage.contains(FillOrderPage.texts(ship.rootView), "Fri 18 Dec"));
        ship.confirmButton.performClick();

        List<String> texts = waitForText(activity, "Sanlitun pickup site");
        assertTrue(texts.toString(), FillOrderPage.contains(texts, "Sanlitun pickup site") && FillOrderPage.contains(texts, "Fri 18 Dec"));
    }

    /** Taps a row of the time picker, which takes the choice 50 ms later. */
    @Test
    public void aPromiseWithoutTheScheduledOneShowsItsInstallDateAndCombinedRow() throws Exception {
        backend.stop();
        // This cart drops promise311, adds promise411 and a combined promise, and turns
        // combinePromiseMap on for the first express shipment.
        backend = FillOrderPage.backendWith(cart -> {
            JSONObject express = cart.getJSONObject("shipmentTypes").getJSONArray("8888").getJSONObject(0);
            JSONObject promise = express.getJSONObject("midSmallPromise");
            promise.remove("promise311");
            promise.put("promise411", JSON.parseObject("{\"support\": true, \"selected\": true, \"carriageMoneyTip\": \"In 2-3 days\"}"));
            promise.put("promise311ForCombine", JSON.parseObject("{\"support\": true, \"selected\": true, \"show311Text\": \"Sat 19 Dec together\"}"));
            express.put("combinePromiseMap", JSON.parseObject("{\"combineSwitch\": true, \"combineTitle\": \"Sent together\", \"combineColor\": \"#12\", \"title\": \"Ship together\"}"));
        });
        NewFillOrderActivity activity = open();
        ShipTypeFragment ship = openShipPage(activity, "Express delivery");

        List<String> texts = FillOrderPage.texts(ship.rootView);
        // Without promise311 the page shows the combined date, its own text and the combine title.
        assertTrue(texts.toString(), texts.contains("Sat 19 Dec") && texts.contains("Sat 19 Dec together") && texts.contains("Sent together"));
    }

    /**
     * The list is measured and laid out at 500 by 1000 so its rows exist as children before one is
     * clicked. The position is also passed as the row id. The main looper then runs 100 ms ahead,
     * so the delayed choice is taken before the caller goes on.
     */
    private static void clickRow(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
