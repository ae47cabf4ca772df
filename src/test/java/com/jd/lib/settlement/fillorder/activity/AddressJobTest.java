/*
 * Each test opens the fill-order page against the backend and starts one of the host's address
 * pages from it. It then answers that page by handing back a UserInfo built from cart.json through
 * Robolectric's receiveResult. The page asks the backend for the chosen address and redraws, so
 * each check waits for a text that the new address brings. The app's location, which is static, is
 * set and then cleared inside the one test that changes it.
 */
package com.jd.lib.settlement.fillorder.activity;

import static com.jd.lib.settlement.FillOrderPage.cartIntent;
import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.hostPage;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.tap;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.backend.BackendStandIn;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.AddressUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The address floor opens the host's address list; the address it hands back is asked of the
 * backend and shown. An address the backend can't serve is edited in the host's editor from its
 * popup; with no address the page asks for a new one there; a gift's sender comes from the list
 * the same way; an address outside the app's location is offered the matching one, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AddressJobTest extends PageTest {

    @Test
    public void switchingTheAddressShowsTheChosenOne() throws Exception {
        hostPage("editOrderAddressList");
        NewFillOrderActivity activity = open();
        tap(activity.findViewById(R.id.layout_receiver_info));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("host://editOrderAddressList", started.intent.getDataString());
        assertEquals(1000, started.requestCode);
        // Robolectric finds the request code from the started intent; the 1000 passed here is the
        // result code. chosen(1) is the second address in cart.json, Wang's.
        shadowOf(activity).receiveResult(started.intent, 1000, chosen(1));
        List<String> texts = waitForText(activity, "Wang");

        // The phone is shown masked, keeping only its first three and last four digits, for
        // example 139****0002.
        assertTrue(texts.toString(), contains(texts, "139****0002"));
        assertTrue(texts.toString(), contains(texts, "Century Avenue 100"));
    }

    @Test
    public void anAddressWithoutTheReceiversNameShowsInBothFloorStyles() throws Exception {
        // The default backend is stopped and replaced by one whose first address has no name; the
        // rest of cart.json stays the same.
        backend.stop();
        backend = FillOrderPage.backendWith(cart -> cart.getJSONArray("addresses").getJSONObject(0).remove("name"));
        assertTrue(contains(texts(open()), "Jianguo Road 88"));

        // Clears the static floor flag before the second open, which runs under the newStyle
        // floors.
        SettlementOrderUtils.newUIFloorInited = false;
        backend.offer("newStyle");
        assertTrue(contains(texts(open()), "Jianguo Road 88"));
    }

    @Test
    public void anAddressTheBackendCantServeIsEditedInTheHostsEditor() throws Exception {
        // The areaWrong offer makes the backend flag the address, and the page answers with the
        // add-town popup.
        backend.offer("areaWrong");
        hostPage("editOrderAddress");
        NewFillOrderActivity activity = open();
        waitForText(activity, "Please add the town of this address");
        JDDialog popup = (JDDialog) ShadowDialog.getLatestDialog();
        // The popup's negative button is the one that opens the host's editor.
        popup.negButton.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("host://editOrderAddress", started.intent.getDataString());
        assertEquals(1000, started.requestCode);
        Intent edited = chosen(0);
        UserAddress address = ((UserInfo) edited.getParcelableExtra(UserInfo.class.getSimpleName())).getUserAddress();
        address.idTown = 2800;
        shadowOf(activity).receiveResult(started.intent, 1000, edited);
        // isAreaWrong turns false once the backend has taken the edited address, and no new dialog
        // follows the dismissed popup.
        assertTrue(until(() -> !activity.currentOrder.isAreaWrong()));
        assertTrue(ShadowDialog.getLatestDialog() == popup && !popup.isShowing());
        assertTrue(contains(texts(activity), "Jianguo Road 88"));
    }

    @Test
    public void withNoAddressThePageAsksForOneAndShowsTheNewAddress() throws Exception {
        backend.noAddressYet();
        hostPage("editOrderAddress");
        NewFillOrderActivity activity = Robolectric.buildActivity(NewFillOrderActivity.class, cartIntent()).setup().get();
        // With no address yet, the page opens a dialog saying the address must be set again; its
        // positive button opens the editor.
        waitForText(activity, "当前地址需重新设置");
        ((JDDialog) ShadowDialog.getLatestDialog()).posButton.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("host://editOrderAddress", started.intent.getDataString());
        assertEquals(1000, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, 1000, chosen(0));
        List<String> texts = waitForText(activity, "Jianguo Road 88");
        // The first address then loads the whole order, with a total of 171.20.
        assertTrue(texts.toString(), contains(texts, "Li Mi") && contains(texts, "171.20"));
    }

    @Test
    public void theGiftsSenderComesFromTheAddressList() throws Exception {
        hostPage("editOrderAddressList");
        NewFillOrderActivity activity = Robolectric.buildActivity(NewFillOrderActivity.class,
                cartIntent().putExtra("giftBuy", true)).setup().get();
        waitForText(activity, "171.20");
        tap(activity.findViewById(R.id.layout_sender_info));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The sender floor asks with its own request code, 1101, while the result code stays 1000.
        assertEquals(1101, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, 1000, chosen(1));
        waitForText(activity, "139****0002");
        // A gift's names are cut to three letters.
        assertEquals("送礼人：Wan...", ((TextView) activity.findViewById(R.id.textview_sender_name_content)).getText().toString());
        // The receiver stays the first address, Li Mi, cut the same way to "Li ".
        assertTrue(((TextView) activity.findViewById(R.id.textview_receiver_name_content)).getText().toString().contains("Li "));
    }

    @Test
    public void anAddressOutsideTheAppsLocationOffersTheOtherOnce() throws Exception {
        // Puts the app's location at province 2, city 2830, so the page offers the saved address
        // that matches it.
        AddressGlobal shanghai = new AddressGlobal();
        shanghai.setIdProvince(2);
        shanghai.setIdCity(2830);
        AddressUtil.updateAddressGlobal(shanghai);
        try {
            NewFillOrderActivity activity = open();
            waitForText(activity, "Century Avenue 100");
            // The offer shows Century Avenue 100, the address matching the location.
            JDDialog offer = (JDDialog) ShadowDialog.getLatestDialog();
            offer.posButton.performClick();

            waitForText(activity, "139****0002");
            assertTrue(texts(activity).toString(), contains(texts(activity), "Wang"));
            // It is offered once: after the switch, no new dialog replaced the accepted offer.
            assertTrue(ShadowDialog.getLatestDialog() == offer && !offer.isShowing());
        } finally {
            // The app location is static, so it is cleared even when an assertion fails, keeping
            // it away from other tests.
            AddressUtil.updateAddressGlobal(null);
            AddressUtil.clearAddressChange();
        }
    }

    /** What the host's address list hands back: the address at index in cart.json. */
    static Intent chosen(int index) throws Exception {
        // Reads cart.json as UTF-8 from the backend class's package, the same file the backend
        // serves.
        String cart = new String(BackendStandIn.class.getResourceAsStream("cart.json").readAllBytes(), "UTF-8");
        UserInfo info = new UserInfo();
        info.setUserAddress(JSON.parseObject(cart).getJSONArray("addresses").getObject(index, UserAddress.class));
        // The cast selects the Parcelable overload of putExtra, which matches getParcelableExtra
        // on the reading side.
        return new Intent().putExtra(UserInfo.class.getSimpleName(), (android.os.Parcelable) info);
    }
}
