/*
 * Goes from the fill-order page to the ship page's store row, using helpers from
 * ShipTypeFragmentTest. It builds SelfDeliveryStoreActivity from the intent the page recorded,
 * then feeds the chosen store back into the page as that request's result. The ship page must show
 * the store before it is confirmed, and then the reloaded order must show it. A failed store load
 * leaves the no-store row instead.
 */
package com.jd.lib.settlement.payship.activity;

import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.ship.consolidator.ShipTypeFragmentTest.shipPage;
import static com.jd.lib.settlement.ship.consolidator.ShipTypeFragmentTest.startFromShipPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.ship.consolidator.ShipTypeFragment;
import com.tencent.mapsdk.raster.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * The ship page's store row opens the vendor's stores (110, venderSelfDeliveryStores) on the
 * map, the user's marker at the address, and the list under the address's region; the chosen
 * store comes back (handed on as 2000) and the reloaded order shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SelfDeliveryStoreActivityTest extends PageTest {

    @Test
    public void theChosenStoreIsSavedInTheOrder() throws Exception {
        NewFillOrderActivity page = open();
        // Taps the store row under the "Standard delivery" choice on the ship page and returns the
        // activity start it recorded, with its request code and intent.
        ShadowActivity.IntentForResult started = startFromShipPage(page, "Standard delivery", 8, "Choose a store");
        ShipTypeFragment ship = shipPage(page);
        assertEquals(110, started.requestCode);

        // Builds the store activity from the recorded intent, so it gets the same extras the page
        // sent.
        SelfDeliveryStoreActivity stores = Robolectric.buildActivity(SelfDeliveryStoreActivity.class, started.intent).setup().get();
        List<String> texts = waitForText(stores, "Tea shop Haidian");
        // The region line joins province, district, area and street with underscores.
        assertTrue(texts.toString(), texts.contains("Beijing_Chaoyang District_Sanlitun_Sanlitun Street"));
        // The user's marker sits at the address's coordinates.
        assertEquals(new LatLng(39.905, 116.462), stores.addressMarker.getPosition());
        View row = FillOrderPage.withText(stores.getWindow().getDecorView(), "Tea shop Haidian");
        // The name's TextView sits inside the row, so the test walks up the parents until it
        // reaches the view tagged with the store object.
        while (!(row.getTag() instanceof SopVenderSelfDeliveryStoreVO)) {
            row = (View) row.getParent();
        }
        // Ticking a store's checkbox picks it and sets RESULT_OK.
        row.findViewById(R.id.store_mark_checkbox).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(stores).getResultCode());

        // The result is delivered with the original intent so the page can match it to its request
        // and pass the store on to the ship page.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        until(() -> FillOrderPage.contains(FillOrderPage.texts(ship.getView()), "Tea shop Haidian"));
        // The ship page shows the store, and confirming it saves it to the order, which then
        // reloads and shows it.
        ship.getView().findViewById(R.id.btn_comfirm).performClick();
        waitForText(page, "Tea shop Haidian");
        assertTrue(FillOrderPage.contains(FillOrderPage.texts(page), "Tea shop Haidian"));
    }

    @Test
    public void aStoreListThatFailsShowsTheNoStoreRow() throws Exception {
        NewFillOrderActivity page = open();
        ShadowActivity.IntentForResult started = startFromShipPage(page, "Standard delivery", 8, "Choose a store");
        // Armed after the page has started the store activity but before that activity is built,
        // so only its store-list load fails.
        backend.failNext("venderSelfDeliveryStores");
        SelfDeliveryStoreActivity stores = Robolectric.buildActivity(SelfDeliveryStoreActivity.class, started.intent).setup().get();
        waitForText(stores, stores.getString(R.string.settlement_ship_no_store_tips));
        assertTrue(FillOrderPage.contains(FillOrderPage.texts(stores), stores.getString(R.string.settlement_ship_select_other_store)));
    }
}
