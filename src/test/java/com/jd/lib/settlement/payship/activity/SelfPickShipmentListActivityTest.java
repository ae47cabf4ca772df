/*
 * Drives the older self-pickup flow under Robolectric. It builds a shipment with two sites and
 * starts the list activity with them. It taps the list's title text and reads the map intent the
 * list started for a result, then builds the map activity from that intent. On the map it waits
 * for a shown check box and the site's date, and taps the box twice. The map's result is then
 * passed back to the list by hand with receiveResult, and the test reads the details the list
 * returns in its own result.
 */
package com.jd.lib.settlement.payship.activity;

import static com.jd.lib.settlement.FillOrderPage.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.core.payship.entity.PickSite;
import com.jd.lib.settlement.core.payship.entity.SelfPickShipment;
import com.weltetia.common.entity.SelfPickDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * The older self-pickup list the host starts opens the map (1100); the map shows the sites,
 * the current one with its date (pickSiteDate) in its window; choosing it returns its details as
 * 1100, which the list hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfPickShipmentListActivityTest extends PageTest {

    @Test
    public void theSiteChosenOnTheMapComesBackThroughTheList() throws Exception {
        // pickId 502 makes the second site the current one. The map should show that site with its
        // date and a ticked box, and the returned details should carry "502".
        SelfPickShipment shipment = new SelfPickShipment();
        shipment.pickId = 502;
        shipment.getPickSiteList().add(site(501, "Jianguo Road pickup site", 39.908, 116.459));
        shipment.getPickSiteList().add(site(502, "Sanlitun pickup site", 39.933, 116.455));
        // The sites go in twice: as a list under "selfPick" and inside the shipment under
        // "shipment_info". Copying them into an ArrayList makes the first extra a Serializable
        // list.
        Intent intent = new Intent()
                .putExtra("selfPick", new ArrayList<>(shipment.getPickSiteList()))
                .putExtra("shipment_info", shipment);
        SelfPickShipmentListActivity list = Robolectric.buildActivity(SelfPickShipmentListActivity.class, intent).setup().get();
        assertTrue(FillOrderPage.contains(FillOrderPage.texts(list), "Sanlitun pickup site"));

        // Tapping the title's right text is what starts the map. Robolectric records the started
        // intent instead of launching it, so the map is built from that intent next.
        list.findViewById(com.weltetia.common.R.id.common_title_tight_textView).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1100, started.requestCode);

        SelfMapActivity map = Robolectric.buildActivity(SelfMapActivity.class, started.intent).setup().get();
        ViewGroup mapView = map.findViewById(R.id.map);
        // The map fills its views after setup, so the test polls until a shown check box and the
        // current site's date are both under the map view. Only then does it read the view.
        until(() -> checkBox(mapView) != null && FillOrderPage.contains(FillOrderPage.texts(mapView), "Fri 18 Dec"));
        assertTrue(FillOrderPage.texts(mapView).toString(), FillOrderPage.contains(FillOrderPage.texts(mapView), "Sanlitun pickup site"));
        // The current site's box starts ticked: a tap clears it, the next chooses the site.
        CheckBox choose = checkBox(mapView);
        assertTrue(choose.isChecked());
        choose.performClick();
        // After the first tap the map must still be open; only the second tap finishes it.
        assertTrue(!map.isFinishing());
        choose.performClick();
        assertTrue(map.isFinishing());
        assertEquals(1100, shadowOf(map).getResultCode());

        // receiveResult hands the map's result intent to the list as if the map had returned. It
        // uses the same request intent the list started with.
        shadowOf(list).receiveResult(started.intent, 1100, shadowOf(map).getResultIntent());
        assertTrue(list.isFinishing());
        assertEquals(1100, shadowOf(list).getResultCode());
        // The extra's key is the simple name of SelfPickDetails.
        SelfPickDetails details = (SelfPickDetails) shadowOf(list).getResultIntent().getSerializableExtra(SelfPickDetails.class.getSimpleName());
        assertNotNull(details);
        // pickSiteId comes back as a string, so site 502 is compared as "502".
        assertEquals("502", details.pickSiteId);
        assertEquals("Fri 18 Dec", details.pDate);
    }

    /**
     * Fills only id, name and the two coordinates; every other field keeps its default.
     */
    private static PickSite site(long id, String name, double laty, double lngx) {
        PickSite site = new PickSite();
        site.id = id;
        site.name = name;
        site.laty = laty;
        site.lngx = lngx;
        return site;
    }

    /**
     * Depth-first search for the first CheckBox that is itself shown. isShown also needs every
     * ancestor to be visible, so nothing below a hidden group matches. The method returns null
     * when no box is found, which the wait in the test treats as not ready yet.
     */
    private static CheckBox checkBox(View view) {
        if (view instanceof CheckBox && view.isShown()) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
