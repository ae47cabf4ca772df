package com.jd.lib.settlement.receipt.invoicedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.FillOrderPage.withText;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.backend.BackendStandIn;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * J16: an order of one item that offers services shows the service floor (a floor of the page's
 * new floor style); it opens the service page with the item's services (getServerService), the
 * chosen ones go to the cart (cartModifyService), result 318 reloads the order and the total
 * includes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ServiceFragmentTest {

    private BackendStandIn backend;

    /** The cart of cart.json with its first item alone, in an order that asks for the new floor style. */
    @Before
    public void startBackend() throws Exception {
        JSONObject cart = JSON.parseObject(new String(BackendStandIn.class.getResourceAsStream("cart.json").readAllBytes(), StandardCharsets.UTF_8));
        cart.getJSONArray("venders").remove(1);
        cart.getJSONArray("venders").getJSONObject(0).getJSONArray("items").remove(1);
        cart.put("isSupportNewUIFloor", true);
        backend = new BackendStandIn(new ByteArrayInputStream(cart.toJSONString().getBytes(StandardCharsets.UTF_8)));
        backend.start();
        chooseFloorStyleAfresh();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        System.clearProperty("settlement.backend");
        chooseFloorStyleAfresh();
    }

    /** The page takes its floor style once per process, from the first order; each test's first order takes it here. */
    private static void chooseFloorStyleAfresh() throws Exception {
        for (String name : new String[]{"newUIFloorInited", "supportNewUIFloor"}) {
            Field field = SettlementOrderUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, false);
        }
    }

    @Test
    public void theChosenServicesGoToTheCartAndTheTotalIncludesThem() throws Exception {
        NewFillOrderActivity activity = FillOrderPage.open();
        // 2 x 39.90 + 6.00 freight
        assertEquals("85.80", ((TextView) activity.findViewById(R.id.fill_order_money)).getText().toString());
        View floor = withText(activity.getWindow().getDecorView(), "Warranty, engraving and gift box available");
        while (!floor.hasOnClickListeners()) {
            floor = (View) floor.getParent();
        }
        floor.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForText(activity, "2-year replacement");
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        withText(page, "2-year replacement").performClick();
        withText(page, "Name engraving").performClick();
        page.findViewById(R.id.gift_packing_cb).performClick();
        assertTrue(contains(texts(page), "当前已选3项服务"));
        page.findViewById(R.id.service_confirm_btn).performClick();

        // 85.80 + 15.90 + 12.00 + 5.00
        List<String> texts = waitForText(activity, "118.70");
        assertEquals("118.70", ((TextView) activity.findViewById(R.id.fill_order_money)).getText().toString());
        assertTrue(texts.toString(), contains(texts, "2-year replacement") && contains(texts, "Name engraving") && contains(texts, "Paper gift box"));
        assertTrue(texts.toString(), contains(texts, "增值服务") && contains(texts, "+ 32.90"));
    }
}
