package com.jd.lib.settlement.fillorder.activity;

import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.hostPage;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.tap;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.backend.BackendStandIn;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * J2: the address floor opens the host's address list; the address it hands back is asked of the
 * backend and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AddressJobTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStandIn();
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("settlement.backend");
    }

    @Test
    public void switchingTheAddressShowsTheChosenOne() throws Exception {
        hostPage("editOrderAddressList");
        NewFillOrderActivity activity = open();
        tap(activity.findViewById(R.id.layout_receiver_info));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("host://editOrderAddressList", started.intent.getDataString());
        shadowOf(activity).receiveResult(started.intent, 1000, chosen(1));
        List<String> texts = waitForText(activity, "Wang");

        assertTrue(texts.toString(), contains(texts, "139****0002"));
        assertTrue(texts.toString(), contains(texts, "Century Avenue 100"));
    }

    /** What the host's address list hands back: the address at index in cart.json. */
    static Intent chosen(int index) throws Exception {
        String cart = new String(BackendStandIn.class.getResourceAsStream("cart.json").readAllBytes(), "UTF-8");
        UserInfo info = new UserInfo();
        info.setUserAddress(JSON.parseObject(cart).getJSONArray("addresses").getObject(index, UserAddress.class));
        return new Intent().putExtra(UserInfo.class.getSimpleName(), (android.os.Parcelable) info);
    }
}
