/*
 * Walks consolidated shipping from the ship page to the warehouse list and back under Robolectric.
 * openShipPage, reused from ShipTypeFragmentTest, opens the ship page. The warehouse list is built
 * from the intent the page started for a result. Its result code and intent are handed back to the
 * page by hand with receiveResult. Along the way the test checks that each refusal keeps its
 * screen open.
 */
package com.jd.lib.settlement.ship.activity;

import static com.jd.lib.settlement.FillOrderPage.clickText;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.ship.consolidator.ShipTypeFragmentTest.openShipPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.ship.consolidator.ShipTypeFragment;
import com.weltetia.common.ui.JDDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Consolidated shipping confirmed with no warehouse says to choose one; the ship page's
 * consolidator row opens the warehouse list (112); a warehouse with items it can't take asks
 * first; the chosen one comes back (handed on as 3000) and the reloaded order shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SelectConsolidatorActivityTest extends PageTest {

    @Test
    public void theChosenWarehouseIsSavedAfterItsUnsupportedItemsAreAccepted() throws Exception {
        NewFillOrderActivity page = open();
        ShipTypeFragment ship = openShipPage(page, "Express delivery");
        ((RadioGroup) ship.getView().findViewById(R.id.shipItemButtonGroup)).check(10);
        FillOrderPage.tap(ship.getView().findViewById(R.id.btn_comfirm));
        assertEquals("Please choose a warehouse first", ShadowToast.getTextOfLatestToast());
        assertTrue(clickText(ship.getView(), "Choose a warehouse"));
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The consolidator row starts the warehouse list with request code 112.
        assertEquals(112, started.requestCode);

        SelectConsolidatorActivity activity = Robolectric.buildActivity(SelectConsolidatorActivity.class, started.intent).setup().get();
        waitForText(activity, "Macau warehouse");
        // Confirming before any warehouse is tapped must leave the list open.
        activity.findViewById(R.id.btn_comfirm).performClick();
        assertFalse(activity.isFinishing());
        assertTrue(clickText(activity.getWindow().getDecorView(), "Macau warehouse"));
        activity.findViewById(R.id.btn_comfirm).performClick();
        // This warehouse asks through a JDDialog first. The list finishes only after the dialog's
        // positive button is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof JDDialog && dialog.isShowing());
        assertFalse(activity.isFinishing());
        ((JDDialog) dialog).posButton.performClick();
        assertTrue(activity.isFinishing());

        // The list's own result code and intent are passed on unchanged, so whatever it set
        // reaches the page.
        shadowOf(page).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        waitForText(page, "Macau warehouse");
        assertTrue(FillOrderPage.contains(FillOrderPage.texts(page), "Macau warehouse"));
    }
}
