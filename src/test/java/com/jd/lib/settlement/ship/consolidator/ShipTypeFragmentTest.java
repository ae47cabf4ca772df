package com.jd.lib.settlement.ship.consolidator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.core.entity.current.LastOrderInfo;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.ship.viewmodel.ShipViewModel;
import com.sun.net.httpserver.HttpServer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

/**
 * J10/J11: the ship page loads the vendor's shipments (shipmentTypes), checks the chosen one (its
 * protocol, its time) on confirm and returns its save info as result 108; a self-pickup site
 * chosen on the host page (109, passed on as 1100) loads its dates (pickSiteDate). The backend
 * here is a loopback server answering those two functionIds.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipTypeFragmentTest {

    /** Vendor 100: JD delivery (311 chosen, with install dates) and car delivery (protocol to accept). */
    private static final String SHIPMENT_TYPES = "{\"imageDomain\":\"\",\"venderSupportShipmentList\":["
            + "{\"id\":1,\"type\":1,\"name\":\"JD\",\"available\":true,\"selected\":true,\"hasSelectedTime\":true,"
            + "\"midSmallPromise\":{\"promise311\":{\"support\":true,\"selected\":true,\"promiseType\":3,"
            + "\"promiseSendPay\":\"{\\\"k\\\":\\\"v\\\"}\",\"promiseDate\":\"2024-01-02\",\"promiseTimeRange\":\"09:00-15:00\",\"batchId\":7,"
            + "\"show311Text\":\"Tue 09:00-15:00\",\"days\":[{\"date\":\"2024-01-02\",\"dateStr\":\"Tue\",\"selected\":true,"
            + "\"hours\":[{\"batchId\":7,\"promiseTimeRange\":\"09:00-15:00\",\"isCanSelected\":true}]}]},"
            + "\"midSmallInstallDatesList\":[[{\"name\":\"Wed\",\"value\":\"2024-01-03\",\"selected\":true}]]}},"
            + "{\"id\":2,\"type\":5,\"name\":\"Car\",\"available\":true,\"selected\":false,\"hasSelectedTime\":true,"
            + "\"protocolInfo\":{\"isDefaultSelect\":0,\"toastMsg\":\"Accept the car delivery terms\","
            + "\"protocolOuterMsg\":\"I accept the terms\",\"clickStr\":\"terms\"}},"
            + "{\"id\":3,\"type\":4,\"name\":\"Pickup\",\"available\":true,\"selected\":false,\"hasSelectedTime\":true,"
            + "\"pickShipmentVo\":{\"pickId\":5,\"pickName\":\"Site 5\",\"codDate\":\"d5\"}}]}";

    /** Vendor 100: JD delivery whose 311 time is chosen in the inline picker. */
    private static final String INLINE_TIME = "{\"venderSupportShipmentList\":["
            + "{\"id\":1,\"type\":1,\"name\":\"JD\",\"available\":true,\"selected\":true,\"hasSelectedTime\":false,"
            + "\"midSmallPromise\":{\"promise311\":{\"support\":true,\"selected\":true,\"promiseType\":3,\"promiseName\":\"311\","
            + "\"days\":[{\"date\":\"2024-01-02\",\"dateStr\":\"Tue\",\"selected\":false,"
            + "\"hours\":[{\"batchId\":7,\"promiseTimeRange\":\"09:00-15:00\",\"isCanSelected\":true}]}]}}}]}";

    private HttpServer server;
    private String shipmentTypes = SHIPMENT_TYPES;
    private String shipmentTypesBody;
    private String pickSiteDateBody;

    public static class HostActivity extends BaseActivity implements ActivityResultListener {
        int resultCode;
        Intent data;

        @Override
        public void onResult(int requestCode, int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Before
    public void startBackend() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            String answer = "{}";
            if (exchange.getRequestURI().getQuery().contains("functionId=shipmentTypes")) {
                shipmentTypesBody = body.toString("UTF-8");
                answer = shipmentTypes;
            } else if (exchange.getRequestURI().getQuery().contains("functionId=pickSiteDate")) {
                pickSiteDateBody = body.toString("UTF-8");
                int site = JSON.parseObject(pickSiteDateBody).getIntValue("pickSiteId");
                answer = "{\"pickDates\":[{\"id\":\"d" + site + "\",\"name\":\"Day of site " + site + "\"}]}";
            }
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        System.setProperty("settlement.backend", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopBackend() {
        server.stop(0);
        System.clearProperty("settlement.backend");
    }

    @Test
    public void confirmReturnsTheChosenShipmentOnlyOnceItsChecksPass() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ShipTypeFragment fragment = open(host);
        JSONObject request = new JSONObject(shipmentTypesBody);
        assertEquals("100", request.getJSONObject("OrderStr").getString("venderId"));
        assertEquals(1, request.getJSONObject("OrderStr").getInt("IdProvince"));

        fragment.confirmButton.performClick();
        assertEquals(108, host.resultCode);
        JSONObject saved = new JSONObject(host.data.getStringExtra("shipmentSaveInfo")).getJSONObject("100");
        assertEquals(1, saved.getInt("shipmentId"));
        JSONObject midSmall = saved.getJSONObject("midSmallSaveInfo");
        assertEquals("2024-01-02", midSmall.getString("promiseDate"));
        assertEquals(7, midSmall.getInt("midSmallBatchId"));
        assertEquals("2024-01-03", midSmall.getString("midSmallInstallDate"));
        assertEquals("v", midSmall.getJSONObject("promiseSendPay").getString("k"));

        // Car delivery needs its protocol accepted first.
        host.data = null;
        ((RadioGroup) fragment.rootView.findViewById(R.id.shipItemButtonGroup)).check(2);
        fragment.confirmButton.performClick();
        assertNull(host.data);
        assertEquals("Accept the car delivery terms", ShadowToast.getTextOfLatestToast());

        CheckBox agree = fragment.rootView.findViewById(R.id.shipProtocolAgreeCheckBox);
        assertTrue(agree.isShown());
        agree.performClick();
        fragment.confirmButton.performClick();
        assertEquals(2, new JSONObject(host.data.getStringExtra("shipmentSaveInfo")).getJSONObject("100").getInt("shipmentId"));
    }

    @Test
    public void aPickupSiteFromTheHostPageLoadsItsDatesAndIsSaved() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ShipTypeFragment fragment = open(host);
        ((RadioGroup) fragment.rootView.findViewById(R.id.shipItemButtonGroup)).check(3);

        SelfUserAddress site = new SelfUserAddress();
        site.pickId = 8;
        site.pickName = "Site 8";
        fragment.onActivityResult(1100, -1, new Intent().putExtra("UserAddressInfo", (Parcelable) site));
        ShipViewModel viewModel = (ShipViewModel) fragment.getViewModel();
        for (int i = 0; i < 500 && !viewModel.getSaveInfoJson().contains("d8"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(8, new JSONObject(pickSiteDateBody).getInt("pickSiteId"));
        assertEquals("Site 8", ((TextView) fragment.rootView.findViewById(R.id.shipInfoPickSiteContent)).getText().toString());

        fragment.confirmButton.performClick();
        JSONObject saved = new JSONObject(host.data.getStringExtra("shipmentSaveInfo")).getJSONObject("100");
        assertEquals(3, saved.getInt("shipmentId"));
        assertEquals(8, saved.getInt("pickSiteId"));
        assertEquals("d8", saved.getString("pickDateId"));
    }

    @Test
    public void anInlinePickerTimeMustBeChosenBeforeConfirm() throws Exception {
        shipmentTypes = INLINE_TIME;
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ShipTypeFragment fragment = open(host);
        fragment.confirmButton.performClick();
        assertNull(host.data);

        clickFirstRow(fragment.rootView.findViewById(R.id.delivery_time_left_list));
        clickFirstRow(fragment.rootView.findViewById(R.id.delivery_time_pick_list));
        fragment.confirmButton.performClick();
        JSONObject midSmall = new JSONObject(host.data.getStringExtra("shipmentSaveInfo")).getJSONObject("100").getJSONObject("midSmallSaveInfo");
        assertEquals("2024-01-02", midSmall.getString("promiseDate"));
        assertEquals(7, midSmall.getInt("midSmallBatchId"));
    }

    private static void clickFirstRow(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private ShipTypeFragment open(HostActivity host) throws InterruptedException {
        ShipTypeFragment fragment = new ShipTypeFragment();
        fragment.setArguments(arguments());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 500 && !fragment.confirmButton.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    private static Bundle arguments() {
        UserAddress address = new UserAddress();
        address.idProvince = 1;
        address.idCity = 2;
        address.idArea = 3;
        UserInfo userInfo = new UserInfo();
        userInfo.setUserAddress(address);
        LastOrderInfo lastOrderInfo = new LastOrderInfo();
        lastOrderInfo.mUserInfo = userInfo;
        PaymentAndDelivery paymentAndDelivery = new PaymentAndDelivery();
        paymentAndDelivery.paymentTypeId = 4;
        paymentAndDelivery.venderId = "100";
        paymentAndDelivery.setLastOrderInfo(lastOrderInfo);
        Bundle bundle = new Bundle();
        bundle.putParcelable("paymentAndDelivery", paymentAndDelivery);
        bundle.putParcelable("selfUserAddress", new SelfUserAddress());
        return bundle;
    }
}
